#!/usr/bin/env bash
# Build step run by Maven (generate-sources):
#  1. links the source folders listed in build/sources.txt into target/selected-sources;
#  2. puts the classes of the AAR dependencies on the classpath (target/classes) and collects their resources;
#  3. runs Debian's aapt: R classes for every package the code imports R from, and the resource apk
#     that Robolectric reads (named in com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
SRC=src/main/java
SEL=$T/selected-sources
rm -rf "$SEL" && mkdir -p "$SEL" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# 1. source folders: "dir" takes the files directly in it, "dir/**" the whole tree; "!dir/File.kt" leaves one file out, "dir/File.kt" takes one file
while read -r line; do
  line="${line%%#*}"; line="$(echo "$line" | xargs)"; [ -z "$line" ] && continue
  if [[ "$line" == '!'* ]]; then rm -f "$SEL/${line#!}"; continue; fi
  if [[ "$line" == *.kt || "$line" == *.java ]]; then
    [ -f "$SRC/$line" ] || { echo "build/sources.txt: no file $line" >&2; exit 1; }
    mkdir -p "$SEL/$(dirname "$line")"; ln -sf "$PWD/$SRC/$line" "$SEL/$line"; continue
  fi
  if [[ "$line" == *'/**' ]]; then
    dir="${line%/**}"; files=$(find "$SRC/$dir" -type f \( -name '*.kt' -o -name '*.java' \))
  else
    dir="$line"; files=$(find "$SRC/$dir" -maxdepth 1 -type f \( -name '*.kt' -o -name '*.java' \))
  fi
  [ -d "$SRC/$dir" ] || { echo "build/sources.txt: no folder $dir" >&2; exit 1; }
  for f in $files; do
    rel="${f#$SRC/}"; mkdir -p "$SEL/$(dirname "$rel")"; ln -sf "$PWD/$f" "$SEL/$rel"
  done
done < build/sources.txt

# 2. AARs
RES=(-S src/main/res)
PKGS=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar); out="$T/aar/$name"
  if [ ! -d "$out" ]; then
    mkdir -p "$out" && (cd "$out" && unzip -qo "$OLDPWD/$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' 'assets/*' 2>/dev/null || true)
    [ -f "$out/classes.jar" ] && (cd "$T/classes" && unzip -qo "../aar/$name/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module
    [ -f "$out/classes.jar" ] && (cd "$T/classes" && unzip -qo "../aar/$name/classes.jar" 'META-INF/*.kotlin_module' 2>/dev/null || true)
    [ -d "$out/res" ] && python3 build/aar_res_fix.py "$out/res"
  fi
  [ -d "$out/res" ] && RES+=(-S "$out/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)")
done

# test-only AARs (Robolectric's androidx.test): classes only, on the test classpath
for aar in "$T"/test-aars/*.aar; do
  [ -e "$aar" ] && [ ! -e "$T/aars/$(basename "$aar")" ] || continue
  out="$T/test-aar/$(basename "$aar" .aar)"
  if [ ! -d "$out" ]; then
    mkdir -p "$out" "$T/test-classes" && (cd "$out" && unzip -qo "$OLDPWD/$aar" 'classes.jar' 2>/dev/null || true)
    [ -f "$out/classes.jar" ] && (cd "$T/test-classes" && unzip -qo "../test-aar/$(basename "$aar" .aar)/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
  fi
done

# 3. aapt
PKGS+=($(grep -rhoE '^import [A-Za-z0-9_.]+\.R;?\s*$' "$SRC" stubs 2>/dev/null | sed -E 's/^import ([A-Za-z0-9_.]+)\.R;?\s*$/\1/' | sort -u))
MANIFEST=src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v "^$APP_PKG\$" | grep -v '^$' | sort -u | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf "$T/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/$MANIFEST
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PKG
PROPS
