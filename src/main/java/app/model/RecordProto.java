/*
 * Defines four protobuf lite message types: three reference messages that each carry one string id
 * in field 1, and a duration record with a deprecated single uuid string, a double duration and a
 * repeated list of uuid strings. A message is not changed once built; writes go through its nested
 * Builder, which calls copyOnWrite before forwarding to a private setter on its own working
 * instance, so the shared default and messages already handed out stay as they were. Parsing and
 * serialization are left to the protobuf runtime, which asks each class's dynamicMethod for new
 * instances, builders, the field layout and a lazily created shared parser. String defaults and
 * the layout text come from StringLookup keys, read when an instance is constructed or the layout
 * is requested.
 */
package app.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

import app.crypto.StringLookup;

/**
 * Holder class only: it has no instances, and each message type, with its read interface, is a
 * static nested member of it.
 */
public final class RecordProto {
    static {
    }

    /**
     * Private so the holder cannot be instantiated; everything useful in it is static.
     */
    private RecordProto() {
    }

    /**
     * Leaves the registry untouched, because none of the messages here declares extensions;
     * callers may still pass a registry to the parse overloads that accept one.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read view shared by AccountRef and its Builder, so code that only reads the id can take
     * either a finished message or a builder still being filled.
     */
    public interface AccountRefOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        java.lang.String getId();

        /**
         * <code>string id = 1;</code>
         */
        com.google.protobuf.ByteString
        getIdBytes();
    }

    /**
     * Immutable message holding one string id. Instances come from the default, from a parser, or
     * from a Builder; the private setters further down are called only by that Builder, after it
     * has made its working copy.
     */
    public static final class AccountRef extends
            GeneratedMessageLite<
                    AccountRef, AccountRef.Builder> implements
            AccountRefOrBuilder {
        /**
         * Public constant for the wire field number of id, matching the declaration comments;
         * nothing in this class reads it.
         */
        public static final int ID_FIELD_NUMBER = 1;

        /**
         * Shared template instance: builders start from it, parsers produce new instances of its
         * type from it, and clearId4 reads its id as the reset value, so it must never be mutated.
         */
        private static final AccountRef DEFAULT_INSTANCE;

        static {
            AccountRef defaultInstance = new AccountRef();
            DEFAULT_INSTANCE = defaultInstance;
            // Registered in the static initializer, before any builder or parser can be made, so
            // the protobuf runtime can find the default by class whenever it needs this type.
            GeneratedMessageLite.registerDefaultInstance(
                    AccountRef.class, DEFAULT_INSTANCE);
        }

        /**
         * Current id text; the public setters reject null and bytes that are not valid UTF-8
         * before anything is stored here.
         */
        private String id_;

        /**
         * Used both for the default instance and for each NEW_MUTABLE_INSTANCE request, so a fresh
         * instance, a parsed one with no id on the wire, and the default all start with the same
         * id.
         */
        private AccountRef() {
            // The starting id is whatever StringLookup returns for this key; clearId4 restores the
            // same value by reading it back from the default.
            this.id_ = StringLookup.lookupSecureString("21573");
        }

        /**
         * Returns the single shared default; callers must treat it as read-only, since builders
         * and parsers depend on it.
         */
        public static AccountRef getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // The builder's working instance is the default itself, so no copy is made until the
            // first setter runs copyOnWrite.
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(
                AccountRef prototype) {
            // The builder is seeded with the prototype's values; later writes change only the
            // builder's own copy, never the prototype passed in.
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static AccountRef parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Each parse overload hands the input and DEFAULT_INSTANCE to the runtime; malformed
            // bytes raise InvalidProtocolBufferException rather than returning a partial message.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AccountRef parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Same as the overload above, with the given extension registry passed through to the
            // runtime unchanged.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AccountRef parseFrom(
                ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parses an immutable ByteString; an empty one gives an instance whose id is still the
            // constructor's value, because parsing starts from a new instance and no field
            // overwrites it.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AccountRef parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AccountRef parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Convenience overload for a whole byte array that holds exactly one message and
            // nothing after it.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AccountRef parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static AccountRef parseFrom(java.io.InputStream input)
                throws IOException {
            // Reads the stream to its end as a single message; when several messages share one
            // stream, use parseDelimitedFrom instead.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AccountRef parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AccountRef parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads a varint length prefix and then exactly that many bytes, so length-prefixed
            // messages can be read one after another; at end of stream it returns null instead of
            // throwing.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AccountRef parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static AccountRef parseFrom(
                CodedInputStream input)
                throws IOException {
            // Reads from a caller-owned CodedInputStream, which lets the caller set limits such as
            // size or recursion depth before parsing starts.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AccountRef parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<AccountRef> parser() {
            // Returns the lazily created shared parser built in the GET_PARSER case of
            // dynamicMethod.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public String getId() {
            // Returns the stored String directly, with no encoding work.
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            // Encodes on every call, so each call allocates a new ByteString; for example "héllo"
            // gives 6 bytes, because é takes two bytes in UTF-8.
            return ByteString.copyFromUtf8(
                    id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes4(ByteString value) {
            // Rejects bytes that are not valid UTF-8 before decoding, so the stored id always
            // encodes back to the same bytes it came from.
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            id_ = value.toStringUtf8();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId4(String value) {
            // getClass() throws NullPointerException on null, which refuses a null id before the
            // field is touched.
            value.getClass();
            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId4() {
            // Resets to the default instance's id rather than to a literal, so a cleared message
            // holds the same id as a newly constructed one.
            id_ = getDefaultInstance().getId();
        }

        /**
         * Mutable front for AccountRef: reads go straight to the working instance, and each write
         * calls copyOnWrite first, so neither the default nor a message already returned by
         * build() is changed.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AccountRef, Builder>
                implements
                AccountRefOrBuilder {
            // Construct using app.model.RecordProto.AccountRef.newBuilder()
            private Builder() {
                // Starts from the shared default; copying is deferred until the first write.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string id = 1;</code>
             */
            @Override
            public String getId() {
                // Reads the working instance, so it reflects every earlier set or clear on this
                // builder.
                return ((AccountRef) instance).getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            @Override
            public ByteString
            getIdBytes() {
                // Same UTF-8 encoding as the message's getIdBytes, applied to the builder's
                // current id.
                return ((AccountRef) instance).getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                // copyOnWrite must run first: without it the write would land on DEFAULT_INSTANCE
                // or on a built message that other code already holds.
                copyOnWrite();
                ((AccountRef) instance).setId4(value);
                // Returns this builder so calls can be chained.
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                // Copies before validating, so an invalid UTF-8 value still triggers the copy, but
                // setIdBytes4 throws before assigning and the copy keeps its earlier id.
                copyOnWrite();
                ((AccountRef) instance).setIdBytes4(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                // Clearing also assigns a field on the working instance, so it needs the same copy
                // step as the setters.
                copyOnWrite();
                ((AccountRef) instance).clearId4();
                return this;
            }
        }

        /**
         * Single entry point the protobuf runtime uses for all type-specific work; each case
         * returns the object asked for, and any other request throws.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A new mutable instance for the runtime to fill while parsing or copying; it
                    // starts with the constructor's id.
                    return new AccountRef();
                }
                case NEW_BUILDER: {
                    // The only place the private Builder constructor is called; newBuilder reaches
                    // it through createBuilder.
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Holds one entry, matching the single field; the runtime pairs the entries in
                    // this array with the field layout described by the info string below.
                    Object[] objects = new Object[]{
                            StringLookup.lookupSecureString("21574"),
                    };
                    String info =
                            StringLookup.lookupSecureString("21575");
                    // The runtime reads the info string together with the objects array to drive
                    // parsing, serialization, equality and hashing for this type.
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile PARSER is read once without a lock,
                    // then again inside the class lock, so threads racing here still end up with a
                    // single shared parser.
                    com.google.protobuf.Parser<AccountRef> parser = PARSER;
                    if (parser == null) {
                        synchronized (AccountRef.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Returns 1, so every instance counts as initialized and build() never fails
                    // over missing fields.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    // Nothing is recorded, since the answer in the case above never changes.
                    return null;
                }
            }
            // Reached for any request that none of the cases above handles.
            throw new UnsupportedOperationException();
        }

        /**
         * Written only inside the synchronized block in GET_PARSER; volatile makes the finished
         * parser visible to threads that read it without taking the lock.
         */
        private
        static volatile
        com.google.protobuf.Parser<AccountRef> PARSER;

    }

    /**
     * Read view shared by ItemRef and its Builder, letting read-only code accept either.
     */
    public interface ItemRefOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        java.lang.String getId();

        /**
         * <code>string id = 1;</code>
         */
        com.google.protobuf.ByteString
        getIdBytes();
    }

    /**
     * Immutable message holding one string id, built the same way as AccountRef: reads are direct,
     * writes reach the private setters only through the Builder after copyOnWrite.
     */
    public static final class ItemRef extends
            GeneratedMessageLite<
                    ItemRef, ItemRef.Builder> implements
            ItemRefOrBuilder {
        /**
         * Wire field number of id, as in the declaration comments; this class never reads the
         * constant itself.
         */
        public static final int ID_FIELD_NUMBER = 1;

        /**
         * Template for every builder and parser of this type, and the source of the id that
         * clearId2 restores; it is never written after the static initializer.
         */
        private static final ItemRef DEFAULT_INSTANCE;

        static {
            ItemRef defaultInstance = new ItemRef();
            DEFAULT_INSTANCE = defaultInstance;
            // Registered as soon as the class initializes, so the runtime can look up this type's
            // default by class.
            GeneratedMessageLite.registerDefaultInstance(
                    ItemRef.class, DEFAULT_INSTANCE);
        }

        /**
         * Holds the id text; setId2 refuses null and setIdBytes2 refuses invalid UTF-8 before
         * anything is stored here.
         */
        private String id_;

        /**
         * Runs for the default and for each mutable instance the runtime asks for, so they all
         * start from the same looked-up id.
         */
        private ItemRef() {
            this.id_ = StringLookup.lookupSecureString("21563");
        }

        public static ItemRef getDefaultInstance() {
            // The shared default; treat it as read-only.
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // The new builder shares the default until its first write makes a private copy.
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(
                ItemRef prototype) {
            // The builder copies the prototype's values; the prototype itself is never modified.
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static ItemRef parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // All parse overloads delegate to the runtime with the default as template; bad input
            // raises InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ItemRef parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ItemRef parseFrom(
                ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Input with no id on the wire still yields the id set by the constructor, since the
            // parsed instance starts from NEW_MUTABLE_INSTANCE.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ItemRef parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ItemRef parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ItemRef parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ItemRef parseFrom(java.io.InputStream input)
                throws IOException {
            // Consumes the whole stream as one message; anything after it would be read as more
            // fields.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ItemRef parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ItemRef parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Expects a varint length before the message bytes and returns null at end of stream,
            // so it can be called in a loop over a stream of such messages.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ItemRef parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ItemRef parseFrom(
                CodedInputStream input)
                throws IOException {
            // Parses from a CodedInputStream whose limits the caller controls.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ItemRef parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<ItemRef> parser() {
            // Returns the parser cached in PARSER, creating it on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public String getId() {
            // Returns the held String; no conversion happens here.
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            // Builds a new UTF-8 ByteString on each call, so callers that need the bytes
            // repeatedly may keep the result.
            return ByteString.copyFromUtf8(
                    id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes2(ByteString value) {
            // The UTF-8 check runs before decoding, so invalid input throws and id_ keeps its old
            // value.
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            id_ = value.toStringUtf8();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId2(String value) {
            // A null value throws NullPointerException here, before id_ changes.
            value.getClass();
            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId2() {
            // The reset value comes from the default instance, so clearing and fresh construction
            // agree on the id.
            id_ = getDefaultInstance().getId();
        }

        /**
         * Builder for ItemRef; each write calls copyOnWrite before calling the message's private
         * setter, which protects the default and any built message from change.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ItemRef, Builder>
                implements
                ItemRefOrBuilder {
            // Construct using app.model.RecordProto.ItemRef.newBuilder()
            private Builder() {
                // The working instance starts as the shared default and is replaced by a copy on
                // the first write.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string id = 1;</code>
             */
            @Override
            public String getId() {
                // Reads the builder's working instance, including any changes made so far.
                return ((ItemRef) instance).getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            @Override
            public ByteString
            getIdBytes() {
                return ((ItemRef) instance).getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                // Copy first, then set: reversing these would write into an instance that may be
                // shared.
                copyOnWrite();
                ((ItemRef) instance).setId2(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                // If the bytes are not valid UTF-8, setIdBytes2 throws after the copy has been
                // made, and the copied id stays as it was.
                copyOnWrite();
                ((ItemRef) instance).setIdBytes2(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                // Restores the default id on the builder's own copy.
                copyOnWrite();
                ((ItemRef) instance).clearId2();
                return this;
            }
        }

        /**
         * Runtime hook for ItemRef: returns new instances, builders, layout info, the default and
         * the shared parser, and throws for anything else.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh instance for the runtime to fill, starting from the constructor's id.
                    return new ItemRef();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // One entry for the single field, paired by the runtime with the layout in the
                    // info string.
                    Object[] objects = new Object[]{
                            StringLookup.lookupSecureString("21564"),
                    };
                    String info =
                            StringLookup.lookupSecureString("21565");
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Same double-checked locking as the other messages: the lock is taken only
                    // while PARSER is still null.
                    com.google.protobuf.Parser<ItemRef> parser = PARSER;
                    if (parser == null) {
                        synchronized (ItemRef.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // A fixed 1 means ItemRef is always treated as initialized, so build() has no
                    // missing fields to report.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            // Thrown for any runtime request not listed above.
            throw new UnsupportedOperationException();
        }

        /**
         * Lazily set shared parser; volatile so a parser created under the lock is seen by threads
         * reading without it.
         */
        private
        static volatile
        com.google.protobuf.Parser<ItemRef> PARSER;

    }

    /**
     * Read view shared by GroupRef and its Builder.
     */
    public interface GroupRefOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        java.lang.String getId();

        /**
         * <code>string id = 1;</code>
         */
        com.google.protobuf.ByteString
        getIdBytes();
    }

    /**
     * Immutable message holding one string id; the Builder is the only way to change a copy, and
     * it copies before each write.
     */
    public static final class GroupRef extends
            GeneratedMessageLite<
                    GroupRef, GroupRef.Builder> implements
            GroupRefOrBuilder {
        /**
         * Field number of id on the wire; not used inside this class.
         */
        public static final int ID_FIELD_NUMBER = 1;

        /**
         * Shared default that seeds builders and parsed instances and supplies the reset value for
         * clearId3; never mutated.
         */
        private static final GroupRef DEFAULT_INSTANCE;

        static {
            GroupRef defaultInstance = new GroupRef();
            DEFAULT_INSTANCE = defaultInstance;
            // Makes the default findable by class in the runtime as soon as GroupRef is
            // initialized.
            GeneratedMessageLite.registerDefaultInstance(
                    GroupRef.class, DEFAULT_INSTANCE);
        }

        /**
         * Holds the id text; writes through the Builder reject null and invalid UTF-8 before
         * reaching this field.
         */
        private String id_;

        /**
         * Shared by the default and by NEW_MUTABLE_INSTANCE, so both start with the same looked-up
         * id.
         */
        private GroupRef() {
            this.id_ = StringLookup.lookupSecureString("21606");
        }

        public static GroupRef getDefaultInstance() {
            // Read-only shared default.
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // No copy yet; the first write on the returned builder makes one.
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(
                GroupRef prototype) {
            // Starts from the prototype's values without changing the prototype.
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static GroupRef parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Each parse overload passes the default as template to the runtime; bad bytes raise
            // InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GroupRef parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroupRef parseFrom(
                ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GroupRef parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroupRef parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GroupRef parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GroupRef parseFrom(java.io.InputStream input)
                throws IOException {
            // Reads until the stream ends and treats everything read as one GroupRef.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GroupRef parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroupRef parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads one length-prefixed message, or returns null if the stream is already at its
            // end.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GroupRef parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GroupRef parseFrom(
                CodedInputStream input)
                throws IOException {
            // The caller's CodedInputStream carries any size or recursion limits set on it.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GroupRef parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<GroupRef> parser() {
            // Shared parser, created once on first request.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public String getId() {
            // Returns the stored String as is.
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        @Override
        public ByteString
        getIdBytes() {
            // Encodes to UTF-8 on each call; ASCII text such as "g1" gives one byte per character,
            // here 2 bytes.
            return ByteString.copyFromUtf8(
                    id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes3(ByteString value) {
            // Invalid UTF-8 throws before decoding, so id_ is either untouched or holds valid
            // text.
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            id_ = value.toStringUtf8();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId3(String value) {
            // Null throws NullPointerException before any assignment.
            value.getClass();
            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId3() {
            // Takes the reset value from the default, keeping cleared and new messages alike.
            id_ = getDefaultInstance().getId();
        }

        /**
         * Builder for GroupRef; every mutator copies the working instance before writing, so
         * messages already built keep their values.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GroupRef, Builder>
                implements
                GroupRefOrBuilder {
            // Construct using app.model.RecordProto.GroupRef.newBuilder()
            private Builder() {
                // The shared default serves as the working instance until a write forces a copy.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string id = 1;</code>
             */
            @Override
            public String getId() {
                // Delegates to the working instance, so the result includes earlier writes on this
                // builder.
                return ((GroupRef) instance).getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            @Override
            public ByteString
            getIdBytes() {
                return ((GroupRef) instance).getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                // Without copyOnWrite here the default GroupRef, and with it every other builder's
                // starting point, would be changed.
                copyOnWrite();
                ((GroupRef) instance).setId3(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                // The copy is made even when the value is then rejected as invalid UTF-8; the copy
                // keeps the earlier id.
                copyOnWrite();
                ((GroupRef) instance).setIdBytes3(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                // Resets the id on the builder's private copy only.
                copyOnWrite();
                ((GroupRef) instance).clearId3();
                return this;
            }
        }

        /**
         * Runtime hook for GroupRef, handling the same requests as the other messages and throwing
         * for any other.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GroupRef();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // One entry for the one field; the runtime reads it together with the info
                    // string below.
                    Object[] objects = new Object[]{
                            StringLookup.lookupSecureString("21607"),
                    };
                    String info =
                            StringLookup.lookupSecureString("21608");
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lock-free read first, locked re-check second, so only one parser is ever
                    // stored.
                    com.google.protobuf.Parser<GroupRef> parser = PARSER;
                    if (parser == null) {
                        synchronized (GroupRef.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Always 1: GroupRef has nothing that could leave it uninitialized, so build()
                    // never throws for that reason.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            // Any request not handled above ends here.
            throw new UnsupportedOperationException();
        }

        /**
         * Set once under the class lock; volatile for visibility to threads reading it without the
         * lock.
         */
        private
        static volatile
        com.google.protobuf.Parser<GroupRef> PARSER;

    }

    public interface DurationRecordOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>string uuid = 1 [deprecated = true];</code>
         */
        @Deprecated
        java.lang.String getUuid();

        /**
         * <code>string uuid = 1 [deprecated = true];</code>
         */
        @Deprecated
        com.google.protobuf.ByteString
        getUuidBytes();

        /**
         * <code>double duration = 2;</code>
         */
        double getDuration();

        /**
         * <code>repeated string uuids = 3;</code>
         */
        java.util.List<String>
        getUuidsList();

        /**
         * <code>repeated string uuids = 3;</code>
         */
        int getUuidsCount();

        /**
         * <code>repeated string uuids = 3;</code>
         */
        String getUuids(int index);

        /**
         * <code>repeated string uuids = 3;</code>
         */
        com.google.protobuf.ByteString
        getUuidsBytes(int index);
    }

    /**
     * Immutable message with three fields: a deprecated single uuid string, a double duration and
     * a repeated uuids list. The list starts as the shared empty protobuf list and is swapped for
     * a mutable copy before its first change.
     */
    public static final class DurationRecord extends
            GeneratedMessageLite<
                    DurationRecord, DurationRecord.Builder> implements
            DurationRecordOrBuilder {
        /**
         * Field number constants, declared in a different order from the fields; each matches the
         * number in that field's declaration comment.
         */
        public static final int DURATION_FIELD_NUMBER = 2;
        public static final int UUIDS_FIELD_NUMBER = 3;
        public static final int UUID_FIELD_NUMBER = 1;

        /**
         * Template for builders and parsed instances and source of the uuid restored by
         * clearUuid2; never mutated.
         */
        private static final DurationRecord DEFAULT_INSTANCE;

        static {
            DurationRecord defaultInstance = new DurationRecord();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(
                    DurationRecord.class, DEFAULT_INSTANCE);
        }

        /**
         * The deprecated single uuid; setters refuse null and invalid UTF-8 before storing.
         */
        private String uuid_;

        /**
         * No initializer, so it starts at the Java default 0.0, which is also what clearDuration3
         * restores.
         */
        private double duration_;

        /**
         * Either the shared immutable empty list or a modifiable copy owned by this instance;
         * ensureUuidsMutable makes the switch when a write needs it.
         */
        private Internal.ProtobufList<String> uuids_;

        private DurationRecord() {
            // The starting uuid is whatever StringLookup returns for this key, and the same value
            // comes back after clearUuid.
            this.uuid_ = StringLookup.lookupSecureString("21594");
            // Shared empty list: no allocation until the first add or set.
            uuids_ = emptyProtobufList();
        }

        public static DurationRecord getDefaultInstance() {
            // Shared default; builders and the runtime rely on it staying unchanged.
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            // Builder starts on the default and copies it on its first write.
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(
                DurationRecord prototype) {
            // Copies the prototype's uuid, duration and uuids into the builder; the prototype
            // stays as it was.
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static DurationRecord parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Parse overloads hand the input and the default to the runtime; malformed bytes raise
            // InvalidProtocolBufferException.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DurationRecord parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DurationRecord parseFrom(
                ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Input missing a field leaves that field at its starting value: duration 0.0, an
            // empty uuids list, and the constructor's uuid.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DurationRecord parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DurationRecord parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DurationRecord parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DurationRecord parseFrom(java.io.InputStream input)
                throws IOException {
            // Reads the rest of the stream as one DurationRecord.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DurationRecord parseFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DurationRecord parseDelimitedFrom(java.io.InputStream input)
                throws IOException {
            // Reads a varint length, then that many bytes; returns null at end of stream.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DurationRecord parseDelimitedFrom(
                java.io.InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DurationRecord parseFrom(
                CodedInputStream input)
                throws IOException {
            // Uses whatever limits the caller has set on the CodedInputStream.
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DurationRecord parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Parser<DurationRecord> parser() {
            // Shared parser from the GET_PARSER case, created on first call.
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string uuid = 1 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public String getUuid() {
            // Returns the stored uuid; marked deprecated, but still read and written as normal.
            return uuid_;
        }

        /**
         * <code>string uuid = 1 [deprecated = true];</code>
         */
        @Deprecated
        @Override
        public ByteString
        getUuidBytes() {
            // Encodes uuid_ to UTF-8 on each call, allocating a new ByteString each time.
            return ByteString.copyFromUtf8(
                    uuid_);
        }

        /**
         * <code>string uuid = 1 [deprecated = true];</code>
         */
        private void setUuidBytes2(ByteString value) {
            // Invalid UTF-8 throws before decoding, leaving uuid_ unchanged.
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            uuid_ = value.toStringUtf8();
        }

        /**
         * <code>string uuid = 1 [deprecated = true];</code>
         */
        private void setUuid2(String value) {
            // getClass() throws on null, so uuid_ never receives null through this path.
            value.getClass();
            uuid_ = value;
        }

        /**
         * <code>string uuid = 1 [deprecated = true];</code>
         */
        private void clearUuid2() {
            // Resets to the default's uuid, matching a newly constructed message.
            uuid_ = getDefaultInstance().getUuid();
        }

        /**
         * <code>double duration = 2;</code>
         */
        @Override
        public double getDuration() {
            // Stored as given: there is no range check, so negative values, NaN and infinities
            // pass through unchanged.
            return duration_;
        }

        /**
         * <code>double duration = 2;</code>
         */
        private void setDuration3(double value) {
            // Plain assignment with no validation; any double is accepted.
            duration_ = value;
        }

        /**
         * <code>double duration = 2;</code>
         */
        private void clearDuration3() {
            // Uses 0D, the same value the field holds before anything sets it.
            duration_ = 0D;
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        @Override
        public java.util.List<String>
        getUuidsList() {
            // Returns the backing list itself rather than a copy; changes must go through the
            // Builder.
            return uuids_;
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        @Override
        public int getUuidsCount() {
            // Count of entries; 0 for a message that never had a uuid added.
            return uuids_.size();
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        @Override
        public String getUuids(int index) {
            // Index must be from 0 to getUuidsCount() - 1; with two entries, index 2 throws
            // IndexOutOfBoundsException from the list.
            return uuids_.get(index);
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        @Override
        public ByteString
        getUuidsBytes(int index) {
            // Encodes one entry to UTF-8; the same index rules as getUuids apply.
            return ByteString.copyFromUtf8(
                    uuids_.get(index));
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        private void ensureUuidsMutable() {
            // Copies only when the current list cannot be modified, such as the shared empty list
            // from the constructor; a list that is already modifiable is changed in place.
            Internal.ProtobufList<String> tmp = uuids_;
            if (!tmp.isModifiable()) {
                uuids_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        private void setUuids2(
                int index, String value) {
            // Null is refused before the list is copied, so a failed call leaves uuids_ as it was.
            value.getClass();
            ensureUuidsMutable();
            // Replaces an existing entry; set does not grow the list, so with an empty list any
            // index throws.
            uuids_.set(index, value);
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        private void addUuids2(
                String value) {
            // Null check first, then copy if needed, then append to the end; duplicates are kept.
            value.getClass();
            ensureUuidsMutable();
            uuids_.add(value);
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        private void addAllUuids2(
                Iterable<String> values) {
            // The list is made mutable first, then AbstractMessageLite.addAll appends the values
            // in iteration order, throwing NullPointerException on a null element.
            ensureUuidsMutable();
            AbstractMessageLite.addAll(
                    values, uuids_);
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        private void clearUuids2() {
            // Swaps back to the shared empty list rather than removing entries, so the next add
            // goes through ensureUuidsMutable and gets a fresh copy.
            uuids_ = emptyProtobufList();
        }

        /**
         * <code>repeated string uuids = 3;</code>
         */
        private void addUuidsBytes2(
                ByteString value) {
            // The UTF-8 check comes before the copy, so invalid bytes throw without copying or
            // adding anything.
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            ensureUuidsMutable();
            // Stored as decoded text, so later reads see a String like entries added through
            // addUuids2.
            uuids_.add(value.toStringUtf8());
        }

        /**
         * Builder for DurationRecord; each write copies the working instance first, so the default
         * and messages already built are unaffected.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DurationRecord, Builder>
                implements
                DurationRecordOrBuilder {
            // Construct using app.model.RecordProto.DurationRecord.newBuilder()
            private Builder() {
                // Begins on the shared default; the first mutator call makes a private copy.
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string uuid = 1 [deprecated = true];</code>
             */
            @Deprecated
            @Override
            public String getUuid() {
                // Reads the working instance's uuid, still available though deprecated.
                return ((DurationRecord) instance).getUuid();
            }

            /**
             * <code>string uuid = 1 [deprecated = true];</code>
             */
            @Deprecated
            @Override
            public ByteString
            getUuidBytes() {
                return ((DurationRecord) instance).getUuidBytes();
            }

            /**
             * <code>string uuid = 1 [deprecated = true];</code>
             */
            @Deprecated
            public Builder setUuid(
                    String value) {
                // Copy before writing, as with every mutator here; the deprecation only adds a
                // compiler warning for callers.
                copyOnWrite();
                ((DurationRecord) instance).setUuid2(value);
                return this;
            }

            /**
             * <code>string uuid = 1 [deprecated = true];</code>
             */
            @Deprecated
            public Builder setUuidBytes(
                    ByteString value) {
                // Copy happens first; invalid UTF-8 then throws and the copy keeps its earlier
                // uuid.
                copyOnWrite();
                ((DurationRecord) instance).setUuidBytes2(value);
                return this;
            }

            /**
             * <code>string uuid = 1 [deprecated = true];</code>
             */
            @Deprecated
            public Builder clearUuid() {
                // Resets the uuid on the private copy to the default's value.
                copyOnWrite();
                ((DurationRecord) instance).clearUuid2();
                return this;
            }

            /**
             * <code>double duration = 2;</code>
             */
            @Override
            public double getDuration() {
                // Returns the duration currently held by the working instance.
                return ((DurationRecord) instance).getDuration();
            }

            /**
             * <code>double duration = 2;</code>
             */
            public Builder setDuration(double value) {
                // Any double is accepted; the copy step keeps other holders of the previous
                // instance unchanged.
                copyOnWrite();
                ((DurationRecord) instance).setDuration3(value);
                return this;
            }

            /**
             * <code>double duration = 2;</code>
             */
            public Builder clearDuration() {
                // Sets duration back to 0.0 on the builder's own copy.
                copyOnWrite();
                ((DurationRecord) instance).clearDuration3();
                return this;
            }

            /**
             * <code>repeated string uuids = 3;</code>
             */
            @Override
            public java.util.List<String>
            getUuidsList() {
                // Wraps the list object held at call time as read-only; a later write that copies
                // the instance or the list leaves this view on the old list.
                return java.util.Collections.unmodifiableList(
                        ((DurationRecord) instance).getUuidsList());
            }

            /**
             * <code>repeated string uuids = 3;</code>
             */
            @Override
            public int getUuidsCount() {
                // Count from the working instance's current list.
                return ((DurationRecord) instance).getUuidsCount();
            }

            /**
             * <code>repeated string uuids = 3;</code>
             */
            @Override
            public String getUuids(int index) {
                // Same index rules as DurationRecord.getUuids.
                return ((DurationRecord) instance).getUuids(index);
            }

            /**
             * <code>repeated string uuids = 3;</code>
             */
            @Override
            public ByteString
            getUuidsBytes(int index) {
                // UTF-8 bytes of one entry, encoded on each call.
                return ((DurationRecord) instance).getUuidsBytes(index);
            }

            /**
             * <code>repeated string uuids = 3;</code>
             */
            public Builder setUuids(
                    int index, String value) {
                // Replaces one existing entry without growing the list, so index must be below
                // getUuidsCount().
                copyOnWrite();
                ((DurationRecord) instance).setUuids2(
                        index, value);
                return this;
            }

            /**
             * <code>repeated string uuids = 3;</code>
             */
            public Builder addUuids(
                    String value) {
                // Appends one uuid; null throws after the copy has been made, leaving the list
                // unchanged.
                copyOnWrite();
                ((DurationRecord) instance).addUuids2(value);
                return this;
            }

            /**
             * <code>repeated string uuids = 3;</code>
             */
            public Builder addAllUuids(
                    Iterable<String> values) {
                // Appends all values in order; a null element throws NullPointerException.
                copyOnWrite();
                ((DurationRecord) instance).addAllUuids2(
                        values);
                return this;
            }

            /**
             * <code>repeated string uuids = 3;</code>
             */
            public Builder clearUuids() {
                // The builder's list goes back to the shared empty list; earlier built messages
                // keep theirs.
                copyOnWrite();
                ((DurationRecord) instance).clearUuids2();
                return this;
            }

            /**
             * <code>repeated string uuids = 3;</code>
             */
            public Builder addUuidsBytes(
                    ByteString value) {
                // Appends bytes as text after checking them for valid UTF-8.
                copyOnWrite();
                ((DurationRecord) instance).addUuidsBytes2(value);
                return this;
            }
        }

        /**
         * Runtime hook for DurationRecord, answering the same requests as the other messages and
         * throwing for any other.
         */
        @Override
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // New instance with the constructor's uuid, duration 0.0 and the shared empty
                    // list, for the runtime to fill.
                    return new DurationRecord();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Three entries, one per field; the runtime reads them together with the
                    // layout in the info string.
                    Object[] objects = new Object[]{
                            StringLookup.lookupSecureString("21595"),
                            StringLookup.lookupSecureString("21596"),
                            StringLookup.lookupSecureString("21597"),
                    };
                    String info =
                            StringLookup.lookupSecureString("21598");
                    return GeneratedMessageLite.newMessageInfo(
                            DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile PARSER, so concurrent first calls
                    // still share a single parser.
                    com.google.protobuf.Parser<DurationRecord> parser = PARSER;
                    if (parser == null) {
                        synchronized (DurationRecord.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Fixed 1: every DurationRecord counts as initialized, so build() never
                    // reports missing fields.
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            // Reached only for requests not handled above.
            throw new UnsupportedOperationException();
        }

        /**
         * Shared parser, set once under the class lock and read through volatile elsewhere.
         */
        private
        static volatile
        com.google.protobuf.Parser<DurationRecord> PARSER;

    }
}
