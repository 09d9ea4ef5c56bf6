/*
 * Defines two lite protocol buffer message types: Rating, with three string identifiers and an int
 * score, and Feedback, with four strings including free-form user text. Both use wire field
 * numbers 1 to 4. Outside code cannot change a message directly; the nested builders call
 * copyOnWrite and then the message's private setters on their working instance. Each type keeps
 * one shared default instance, built and registered in its static initializer. Builder creation,
 * every parseFrom overload and the lazily created parser all start from that instance. The
 * protobuf runtime reaches instance creation, schema info and the parser through dynamicMethod.
 */
package lr.feedback;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.crypto.StringLookup;

/**
 * Only a namespace for the two message types and their read interfaces; the private constructor
 * below keeps it from being instantiated.
 */
public final class FeedbackProto {
    private FeedbackProto(){
        
    }

    /**
     * Read-only view shared by Rating and RatingBuilder, so code that only reads fields can take
     * either one.
     */
    public interface RatingOrBuilder extends MessageLiteOrBuilder {
        String getGuideID();

        ByteString getGuideIDBytes();

        int getRating();

        String getStepID();

        ByteString getStepIDBytes();

        String getSubmissionID();

        ByteString getSubmissionIDBytes();
    }

    /**
     * Read-only view shared by Feedback and FeedbackBuilder; it has the same three identifier
     * fields as Rating, plus a user text field in place of the int rating.
     */
    public interface FeedbackOrBuilder extends MessageLiteOrBuilder {
        String getGuideID();

        ByteString getGuideIDBytes();

        String getStepID();

        ByteString getStepIDBytes();

        String getSubmissionID();

        ByteString getSubmissionIDBytes();

        String getUserFeedback();

        ByteString getUserFeedbackBytes();
    }

    /**
     * No extensions are declared for these messages, so there is nothing to add to the registry;
     * the method exists so callers can treat this holder like others that do register extensions.
     */
    public static void registerAllExtensions(final ExtensionRegistryLite registry) {
    }

    /**
     * Message with guide, step and submission identifiers plus an int rating. Public code gets
     * instances only by parsing or through RatingBuilder, because every setter here is private.
     */
    public static final class Rating extends GeneratedMessageLite<Rating, Rating.RatingBuilder> implements FeedbackProto.RatingOrBuilder {
        /**
         * Shared empty message that every parse, builder and clear call starts from; it is set
         * once in the static block at the end of this class.
         */
        private static final Rating DEFAULT_INSTANCE;
        /**
         * Created lazily in the GET_PARSER branch of dynamicMethod; volatile so the double-checked
         * locking there publishes a fully built parser to other threads.
         */
        private static volatile Parser<Rating> PARSER;
        private String guideID_;
        private String stepID_;
        private String submissionID_;
        /**
         * Wire tags for the fields; they must stay in step with the schema info built in
         * BUILD_MESSAGE_INFO, or serialized data will map to the wrong fields.
         */
        public static final int GUIDEID_FIELD_NUMBER = 1;
        public static final int STEPID_FIELD_NUMBER = 2;
        public static final int RATING_FIELD_NUMBER = 3;
        public static final int SUBMISSIONID_FIELD_NUMBER = 4;

        /**
         * Defaults to 0 as a Java int field, which is also the value clearRating restores.
         */
        private int rating_;

        /**
         * Every new instance, including the shared default and each mutable instance the runtime
         * asks for, fetches its string default from StringLookup, so constructing a Rating depends
         * on that lookup succeeding.
         */
        private Rating() {
            final String defaultValue = StringLookup.lookupSecureString("21493");
            this.guideID_ = defaultValue;
            this.stepID_ = defaultValue;
            this.submissionID_ = defaultValue;
        }

        @Override
        public String getGuideID() {
            return this.guideID_;
        }

        @Override
        public ByteString getGuideIDBytes() {
            // Encodes the stored String as UTF-8 into a new ByteString on every call; nothing is
            // cached.
            return ByteString.copyFromUtf8(this.guideID_);
        }

        private void setGuideIDBytes(final ByteString value) {
            // Throws IllegalArgumentException for bytes that are not valid UTF-8, so invalid text
            // is never stored as the field's value.
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.guideID_ = value.toStringUtf8();
        }

        private void setGuideID(final String value) {
            // Dereferences the value only so that a null argument throws NullPointerException
            // before the field is touched.
            value.getClass();
            this.guideID_ = value;
        }

        private void clearGuideID() {
            // Restores the default by reading it from the shared default instance, so a cleared
            // field holds the same looked-up value that the constructor assigned.
            this.guideID_ = getDefaultInstance().getGuideID();
        }

        @Override
        public String getStepID() {
            return this.stepID_;
        }

        @Override
        public ByteString getStepIDBytes() {
            return ByteString.copyFromUtf8(this.stepID_);
        }

        private void setStepIDBytes(final ByteString value) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.stepID_ = value.toStringUtf8();
        }

        private void setStepID(final String value) {
            value.getClass();
            this.stepID_ = value;
        }

        private void clearStepID() {
            this.stepID_ = getDefaultInstance().getStepID();
        }

        @Override
        public int getRating() {
            return this.rating_;
        }

        /**
         * Any int is accepted; no range is checked here, so limits on the score must be enforced
         * by callers.
         */
        private void setRating(final int value) {
            this.rating_ = value;
        }

        private void clearRating() {
            this.rating_ = 0;
        }

        @Override
        public String getSubmissionID() {
            return this.submissionID_;
        }

        @Override
        public ByteString getSubmissionIDBytes() {
            return ByteString.copyFromUtf8(this.submissionID_);
        }

        private void setSubmissionIDBytes(final ByteString value) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.submissionID_ = value.toStringUtf8();
        }

        private void setSubmissionID(final String value) {
            value.getClass();
            this.submissionID_ = value;
        }

        private void clearSubmissionID() {
            this.submissionID_ = getDefaultInstance().getSubmissionID();
        }

        /**
         * Returns the same shared object each time; callers must not change it, which the private
         * setters enforce.
         */
        public static Rating getDefaultInstance() {
            return Rating.DEFAULT_INSTANCE;
        }

        public static RatingBuilder newBuilder() {
            // Starts an empty builder whose working instance begins as the shared default.
            return Rating.DEFAULT_INSTANCE.createBuilder();
        }

        public static RatingBuilder newBuilder(final Rating prototype) {
            // Starts a builder seeded with the prototype's field values, so callers can derive a
            // changed copy without altering the prototype.
            return Rating.DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Rating parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            // Each parseFrom overload decodes a whole buffer or stream into a new Rating;
            // malformed input raises InvalidProtocolBufferException, or IOException for the stream
            // forms.
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, data);
        }

        public static Rating parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Rating parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, data);
        }

        public static Rating parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Rating parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, input);
        }

        public static Rating parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Rating parseDelimitedFrom(final InputStream input) throws IOException {
            // Reads a varint length prefix first and then exactly that many bytes, so several
            // messages can be read one after another from one stream.
            return GeneratedMessageLite.parseDelimitedFrom(Rating.DEFAULT_INSTANCE, input);
        }

        public static Rating parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(Rating.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Rating parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, input);
        }

        public static Rating parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Rating parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, data);
        }

        public static Rating parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Rating.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<Rating> parser() {
            // Goes through dynamicMethod's GET_PARSER branch, so this returns the same lazily
            // built parser that the parseFrom overloads use.
            return Rating.DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            // Dispatch point the protobuf runtime calls instead of reflection; each MethodToInvoke
            // value maps to one branch, and any kind not handled here throws.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Fresh mutable object that the runtime fills while parsing, or that
                    // copyOnWrite copies into.
                    return new Rating();
                }
                case NEW_BUILDER: {
                    return new RatingBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Schema description read by the runtime: four looked-up entries plus the info
                    // string passed below, which together must match the four fields and their
                    // numbers declared above.
                    final Object[] objects = new Object[] { StringLookup.lookupSecureString("21494"), StringLookup.lookupSecureString("21495"), StringLookup.lookupSecureString("21496"), StringLookup.lookupSecureString("21497") };
                    return newMessageInfo(Rating.DEFAULT_INSTANCE, StringLookup.lookupSecureString("21498"), objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return Rating.DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Rating> parser = Rating.PARSER;
                    // Double-checked locking: the unlocked read avoids taking the lock once the
                    // parser exists, and the read again inside the lock stops two threads from
                    // each building one.
                    if (parser == null) {
                        synchronized (Rating.class) {
                            parser = Rating.PARSER;
                            if (parser == null) {
                                // The parser builds new messages from the default instance's type,
                                // so it needs DEFAULT_INSTANCE to be set already, which the static
                                // block guarantees.
                                Rating.PARSER = (parser = (Parser<Rating>)new DefaultInstanceBasedParser((GeneratedMessageLite)Rating.DEFAULT_INSTANCE));
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Reports the message as always initialized, since no field is required and
                    // any combination of values is valid.
                    return (byte)1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    // Nothing to store, because the initialized state is fixed at 1 above.
                    return null;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }

        static {
            // Runs once at class load, after the static fields above, so DEFAULT_INSTANCE exists
            // before any builder, parser or parse call can need it.
            DEFAULT_INSTANCE = new Rating();
            // Registering lets the runtime find the default instance from Rating.class when
            // parsing this type.
            GeneratedMessageLite.registerDefaultInstance(Rating.class, Rating.DEFAULT_INSTANCE);
        }

        /**
         * Mutable front end for Rating. Reads go straight to the working instance; each setter and
         * clear method copies that instance first when needed and then calls the message's private
         * mutator.
         */
        public static final class RatingBuilder extends GeneratedMessageLite.Builder<Rating, RatingBuilder> implements FeedbackProto.RatingOrBuilder {
            private RatingBuilder() {
                // Begins from the shared default; the base builder copies it before the first
                // write, so the default itself never changes.
                super(Rating.DEFAULT_INSTANCE);
            }

            @Override
            public String getGuideID() {
                return ((Rating) this.instance).getGuideID();
            }

            @Override
            public ByteString getGuideIDBytes() {
                return ((Rating) this.instance).getGuideIDBytes();
            }

            public RatingBuilder setGuideID(final String value) {
                // copyOnWrite must come before the change, so that a message already returned by
                // build() or the shared default is not changed afterwards.
                this.copyOnWrite();
                ((Rating) this.instance).setGuideID(value);
                return this;
            }

            public RatingBuilder setGuideIDBytes(final ByteString value) {
                // Rejects bytes that are not valid UTF-8 through the message's setter, leaving the
                // builder unchanged apart from the copy just made.
                this.copyOnWrite();
                ((Rating) this.instance).setGuideIDBytes(value);
                return this;
            }

            public RatingBuilder clearGuideID() {
                // Resets only this field to the default value; the other fields keep whatever was
                // set.
                this.copyOnWrite();
                ((Rating) this.instance).clearGuideID();
                return this;
            }

            @Override
            public String getStepID() {
                return ((Rating) this.instance).getStepID();
            }

            @Override
            public ByteString getStepIDBytes() {
                return ((Rating) this.instance).getStepIDBytes();
            }

            public RatingBuilder setStepID(final String value) {
                this.copyOnWrite();
                ((Rating) this.instance).setStepID(value);
                return this;
            }

            public RatingBuilder setStepIDBytes(final ByteString value) {
                this.copyOnWrite();
                ((Rating) this.instance).setStepIDBytes(value);
                return this;
            }

            public RatingBuilder clearStepID() {
                this.copyOnWrite();
                ((Rating) this.instance).clearStepID();
                return this;
            }

            @Override
            public int getRating() {
                return ((Rating) this.instance).getRating();
            }

            public RatingBuilder setRating(final int value) {
                // Stores the value as given, including zero and negatives.
                this.copyOnWrite();
                ((Rating) this.instance).setRating(value);
                return this;
            }

            public RatingBuilder clearRating() {
                this.copyOnWrite();
                ((Rating) this.instance).clearRating();
                return this;
            }

            @Override
            public String getSubmissionID() {
                return ((Rating) this.instance).getSubmissionID();
            }

            @Override
            public ByteString getSubmissionIDBytes() {
                return ((Rating) this.instance).getSubmissionIDBytes();
            }

            public RatingBuilder setSubmissionID(final String value) {
                this.copyOnWrite();
                ((Rating) this.instance).setSubmissionID(value);
                return this;
            }

            public RatingBuilder setSubmissionIDBytes(final ByteString value) {
                this.copyOnWrite();
                ((Rating) this.instance).setSubmissionIDBytes(value);
                return this;
            }

            public RatingBuilder clearSubmissionID() {
                // Returns the builder so calls can be chained, with build() at the end of the
                // chain.
                this.copyOnWrite();
                ((Rating) this.instance).clearSubmissionID();
                return this;
            }
        }
    }

    /**
     * Same structure as Rating, but field 3 is a free-form userFeedback string instead of an int,
     * so all four fields are strings sharing one looked-up default.
     */
    public static final class Feedback extends GeneratedMessageLite<Feedback, Feedback.FeedbackBuilder> implements FeedbackProto.FeedbackOrBuilder {
        /**
         * Shared empty Feedback used for parsing, builder creation and clear calls; set once in
         * this class's static block.
         */
        private static final Feedback DEFAULT_INSTANCE;
        private static volatile Parser<Feedback> PARSER;
        private String guideID_;
        private String stepID_;
        private String userFeedback_;
        private String submissionID_;
        /**
         * Field numbers must match the schema info in BUILD_MESSAGE_INFO; number 3 holds text
         * here, not the int it holds in Rating.
         */
        public static final int GUIDEID_FIELD_NUMBER = 1;
        public static final int STEPID_FIELD_NUMBER = 2;
        public static final int USERFEEDBACK_FIELD_NUMBER = 3;
        public static final int SUBMISSIONID_FIELD_NUMBER = 4;

        private Feedback() {
            // All four string fields, userFeedback included, start with the value returned for
            // this key, so a new Feedback is never created with null fields.
            final String defaultValue = StringLookup.lookupSecureString("21477");
            this.guideID_ = defaultValue;
            this.stepID_ = defaultValue;
            this.userFeedback_ = defaultValue;
            this.submissionID_ = defaultValue;
        }

        @Override
        public String getGuideID() {
            return this.guideID_;
        }

        @Override
        public ByteString getGuideIDBytes() {
            return ByteString.copyFromUtf8(this.guideID_);
        }

        private void setGuideIDBytes(final ByteString value) {
            // Throws IllegalArgumentException for bytes that are not valid UTF-8 before the guide
            // identifier is replaced.
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.guideID_ = value.toStringUtf8();
        }

        private void setGuideID(final String value) {
            value.getClass();
            this.guideID_ = value;
        }

        private void clearGuideID() {
            this.guideID_ = getDefaultInstance().getGuideID();
        }

        @Override
        public String getStepID() {
            return this.stepID_;
        }

        @Override
        public ByteString getStepIDBytes() {
            return ByteString.copyFromUtf8(this.stepID_);
        }

        private void setStepIDBytes(final ByteString value) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.stepID_ = value.toStringUtf8();
        }

        private void setStepID(final String value) {
            value.getClass();
            this.stepID_ = value;
        }

        private void clearStepID() {
            this.stepID_ = getDefaultInstance().getStepID();
        }

        @Override
        public String getUserFeedback() {
            return this.userFeedback_;
        }

        @Override
        public ByteString getUserFeedbackBytes() {
            return ByteString.copyFromUtf8(this.userFeedback_);
        }

        private void setUserFeedbackBytes(final ByteString value) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.userFeedback_ = value.toStringUtf8();
        }

        private void setUserFeedback(final String value) {
            // The getClass call throws NullPointerException on null, so userFeedback can never
            // hold null.
            value.getClass();
            this.userFeedback_ = value;
        }

        private void clearUserFeedback() {
            // Reverts to the default instance's text, not to null, which keeps
            // getUserFeedbackBytes able to encode the value afterwards.
            this.userFeedback_ = getDefaultInstance().getUserFeedback();
        }

        @Override
        public String getSubmissionID() {
            return this.submissionID_;
        }

        @Override
        public ByteString getSubmissionIDBytes() {
            return ByteString.copyFromUtf8(this.submissionID_);
        }

        private void setSubmissionIDBytes(final ByteString value) {
            GeneratedMessageLite.checkByteStringIsUtf8(value);
            this.submissionID_ = value.toStringUtf8();
        }

        private void setSubmissionID(final String value) {
            value.getClass();
            this.submissionID_ = value;
        }

        private void clearSubmissionID() {
            this.submissionID_ = getDefaultInstance().getSubmissionID();
        }

        /**
         * Single shared instance; its fields are never changed because every mutator is private
         * and builders copy before writing.
         */
        public static Feedback getDefaultInstance() {
            return Feedback.DEFAULT_INSTANCE;
        }

        public static FeedbackBuilder newBuilder() {
            return Feedback.DEFAULT_INSTANCE.createBuilder();
        }

        public static FeedbackBuilder newBuilder(final Feedback prototype) {
            // Builder starts from a copy of the prototype's four strings; later setter calls leave
            // the prototype unchanged.
            return Feedback.DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static Feedback parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, data);
        }

        public static Feedback parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Feedback parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, data);
        }

        public static Feedback parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Feedback parseFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, input);
        }

        public static Feedback parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Feedback parseDelimitedFrom(final InputStream input) throws IOException {
            // Expects a varint length prefix before the message bytes, matching streams written
            // message by message with delimited writes.
            return GeneratedMessageLite.parseDelimitedFrom(Feedback.DEFAULT_INSTANCE, input);
        }

        public static Feedback parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(Feedback.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Feedback parseFrom(final CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, input);
        }

        public static Feedback parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Feedback parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, data);
        }

        public static Feedback parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(Feedback.DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Parser<Feedback> parser() {
            return Feedback.DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
            // Same dispatch as in Rating, aimed at Feedback and FeedbackBuilder; the schema info
            // branch has its own lookup keys, so the two types never share field descriptions.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Feedback();
                }
                case NEW_BUILDER: {
                    return new FeedbackBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    // Four looked-up entries plus the info string below describe Feedback's fields
                    // to the runtime and must agree with the field numbers declared above.
                    final Object[] objects = new Object[] { StringLookup.lookupSecureString("21478"), StringLookup.lookupSecureString("21479"), StringLookup.lookupSecureString("21480"), StringLookup.lookupSecureString("21481") };
                    return newMessageInfo(Feedback.DEFAULT_INSTANCE, StringLookup.lookupSecureString("21482"), objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return Feedback.DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<Feedback> parser = Feedback.PARSER;
                    // Same double-checked locking as for Rating, with Feedback.class as the lock,
                    // so the two parsers are built independently.
                    if (parser == null) {
                        synchronized (Feedback.class) {
                            parser = Feedback.PARSER;
                            if (parser == null) {
                                Feedback.PARSER = (parser = (Parser<Feedback>)new DefaultInstanceBasedParser((GeneratedMessageLite)Feedback.DEFAULT_INSTANCE));
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    // Always reports initialized, as Feedback has no required fields.
                    return (byte)1;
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
            // Static setup that must finish before any builder or parser is used; it constructs
            // the default and thereby makes the first StringLookup call for this type.
            DEFAULT_INSTANCE = new Feedback();
            GeneratedMessageLite.registerDefaultInstance(Feedback.class, Feedback.DEFAULT_INSTANCE);
        }

        /**
         * Builder for Feedback. Each setter copies the working instance before calling the private
         * mutator and returns this builder, so calls chain up to build().
         */
        public static final class FeedbackBuilder extends GeneratedMessageLite.Builder<Feedback, FeedbackBuilder> implements FeedbackProto.FeedbackOrBuilder {
            private FeedbackBuilder() {
                super(Feedback.DEFAULT_INSTANCE);
            }

            @Override
            public String getGuideID() {
                return ((Feedback) this.instance).getGuideID();
            }

            @Override
            public ByteString getGuideIDBytes() {
                return ((Feedback) this.instance).getGuideIDBytes();
            }

            public FeedbackBuilder setGuideID(final String value) {
                // Copying first keeps messages already built from this builder unchanged when the
                // guide identifier is replaced.
                this.copyOnWrite();
                ((Feedback) this.instance).setGuideID(value);
                return this;
            }

            public FeedbackBuilder setGuideIDBytes(final ByteString value) {
                this.copyOnWrite();
                ((Feedback) this.instance).setGuideIDBytes(value);
                return this;
            }

            public FeedbackBuilder clearGuideID() {
                this.copyOnWrite();
                ((Feedback) this.instance).clearGuideID();
                return this;
            }

            @Override
            public String getStepID() {
                return ((Feedback) this.instance).getStepID();
            }

            @Override
            public ByteString getStepIDBytes() {
                return ((Feedback) this.instance).getStepIDBytes();
            }

            public FeedbackBuilder setStepID(final String value) {
                this.copyOnWrite();
                ((Feedback) this.instance).setStepID(value);
                return this;
            }

            public FeedbackBuilder setStepIDBytes(final ByteString value) {
                this.copyOnWrite();
                ((Feedback) this.instance).setStepIDBytes(value);
                return this;
            }

            public FeedbackBuilder clearStepID() {
                this.copyOnWrite();
                ((Feedback) this.instance).clearStepID();
                return this;
            }

            @Override
            public String getUserFeedback() {
                return ((Feedback) this.instance).getUserFeedback();
            }

            @Override
            public ByteString getUserFeedbackBytes() {
                return ((Feedback) this.instance).getUserFeedbackBytes();
            }

            public FeedbackBuilder setUserFeedback(final String value) {
                // A null text throws NullPointerException in the message's setter; to drop the
                // text, use clearUserFeedback.
                this.copyOnWrite();
                ((Feedback) this.instance).setUserFeedback(value);
                return this;
            }

            public FeedbackBuilder setUserFeedbackBytes(final ByteString value) {
                this.copyOnWrite();
                ((Feedback) this.instance).setUserFeedbackBytes(value);
                return this;
            }

            public FeedbackBuilder clearUserFeedback() {
                // Restores the default text only for this field, leaving the identifiers as set.
                this.copyOnWrite();
                ((Feedback) this.instance).clearUserFeedback();
                return this;
            }

            @Override
            public String getSubmissionID() {
                return ((Feedback) this.instance).getSubmissionID();
            }

            @Override
            public ByteString getSubmissionIDBytes() {
                return ((Feedback) this.instance).getSubmissionIDBytes();
            }

            public FeedbackBuilder setSubmissionID(final String value) {
                this.copyOnWrite();
                ((Feedback) this.instance).setSubmissionID(value);
                return this;
            }

            public FeedbackBuilder setSubmissionIDBytes(final ByteString value) {
                this.copyOnWrite();
                ((Feedback) this.instance).setSubmissionIDBytes(value);
                return this;
            }

            public FeedbackBuilder clearSubmissionID() {
                // Like the other clear methods, this copies first and then resets only the
                // submission identifier.
                this.copyOnWrite();
                ((Feedback) this.instance).clearSubmissionID();
                return this;
            }
        }
    }
}
