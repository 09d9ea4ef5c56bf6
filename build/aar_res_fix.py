"""Makes an AAR's resources readable by Debian's aapt (Android 10): the short <id> tag becomes <item type="id">, a
format given again to an android: attribute is dropped,
forward @id/ references in layouts become @+id/, and an attribute listed twice in one declare-styleable is kept once."""
import pathlib, re, sys

for path in pathlib.Path(sys.argv[1]).rglob('*.xml'):
    text = original = path.read_text(encoding='utf-8')
    if path.parent.name.startswith('values'):
        text = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)

        def dedupe(match):
            seen = set()

            def keep(attr):
                name = attr.group(1)
                if name in seen:
                    return ''
                seen.add(name)
                return attr.group(0)
            return re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', keep, match.group(0), flags=re.S)
        text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, text, flags=re.S)
    elif path.parent.name.startswith('layout'):
        text = text.replace('"@id/', '"@+id/')
    if text != original:
        path.write_text(text, encoding='utf-8')
