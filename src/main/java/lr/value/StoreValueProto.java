package lr.value;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * Protobuf-lite message for a store value (a state, state delta or action of a store), carried as
 * one arson string. Field layout, written out here rather than looked up: {@code string arson = 1}
 * (proto3).
 */
public final class StoreValueProto {
    private StoreValueProto() {
    }

    public interface StoreValueOrBuilder extends com.google.protobuf.MessageLiteOrBuilder {
        String getArson();
    }

    public static final class StoreValue extends GeneratedMessageLite<StoreValue, StoreValue.StoreValueBuilder> implements StoreValueOrBuilder {
        private static final StoreValue DEFAULT_INSTANCE;
        private static volatile Parser<StoreValue> PARSER;
        private String arson_;

        private StoreValue() {
            this.arson_ = "";
        }

        public String getArson() {
            return this.arson_;
        }

        private void setArson(final String value) {
            // Throws NullPointerException on null, so the field never holds null.
            value.getClass();
            this.arson_ = value;
        }

        public static StoreValue getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static StoreValueBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static StoreValueBuilder newBuilder(final StoreValue prototype) {
            return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new StoreValue();
                }
                case NEW_BUILDER: {
                    return new StoreValueBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    // One field, number 1, backed by arson_: proto3 syntax, 1 field, no oneofs or
                    // has-bits, field numbers 1..1, 1 entry, no map/repeated/check-initialized
                    // fields; then field 1 as a UTF-8-checked string (type 8 | 0x200).
                    final Object[] objects = new Object[] { "arson_" };
                    final String info = "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<StoreValue> parser = PARSER;
                    if (parser == null) {
                        synchronized (StoreValue.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<StoreValue>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        static {
            DEFAULT_INSTANCE = new StoreValue();
            GeneratedMessageLite.registerDefaultInstance(StoreValue.class, DEFAULT_INSTANCE);
        }

        public static final class StoreValueBuilder extends GeneratedMessageLite.Builder<StoreValue, StoreValueBuilder> implements StoreValueOrBuilder {
            private StoreValueBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public StoreValueBuilder setArson(final String value) {
                this.copyOnWrite();
                this.instance.setArson(value);
                return this;
            }

            @Override
            public String getArson() {
                return this.instance.getArson();
            }
        }
    }
}
