/*
 * Defines two protobuf-lite message types, GuideStep and GuideStepInfo, each with string field 1
 * (guideID) and string field 2 (stepID) and the same set of accessors. Other classes read a
 * message through its getters and change it only through its nested Builder, which copies the
 * wrapped instance on write and then calls the message's private setters. Each class creates one
 * default instance in its static initializer and registers it, and builders, parsers and the clear
 * methods all start from it. The protobuf-lite runtime drives parsing and serialization through
 * dynamicMethod, whose field layout is built from strings fetched via StringLookup.
 */
package guide.proto;

import app.crypto.StringLookup;

public final class GuideProto {
  static {
  }

  private GuideProto() {}

  /**
   * Has nothing to register because neither message here declares extensions, so the registry is
   * left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view shared by GuideStep and its Builder, so callers can read guideID and stepID
   * from either one.
   */
  public interface GuideStepOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    String getGuideID();

    com.google.protobuf.ByteString
        getGuideIDBytes();

    String getStepID();

    com.google.protobuf.ByteString
        getStepIDBytes();
  }
  /**
   * Message holding guideID and stepID as Java strings. Instances come only from the private
   * constructor, which DEFAULT_INSTANCE and the NEW_MUTABLE_INSTANCE case of dynamicMethod use.
   */
  public  static final class GuideStep extends
      com.google.protobuf.GeneratedMessageLite<
          GuideStep, GuideStep.Builder> implements
      GuideStepOrBuilder {
  private GuideStep() {}
    public static final int GUIDEID_FIELD_NUMBER = 1;
    /**
     * Has no initializer of its own and gets its starting value from the stepID_ initializer
     * below, which Java runs during construction.
     */
    private String guideID_;
    /**
     * <code>string guideID = 1;</code>
     */
    @Override
    public String getGuideID() {
      return guideID_;
    }
    /**
     * <code>string guideID = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getGuideIDBytes() {
      // Encodes the stored string to UTF-8 on every call and returns a new ByteString, not a
      // cached one.
      return com.google.protobuf.ByteString.copyFromUtf8(guideID_);
    }
    /**
     * <code>string guideID = 1;</code>
     */
    private void setGuideID5(
        String value) {
      // getClass() works as a null check: a null value throws NullPointerException here before the
      // field is assigned, so the message keeps its old value.
      value.getClass();
  
      guideID_ = value;
    }
    /**
     * <code>string guideID = 1;</code>
     */
    private void clearGuideID5() {
      // Resets to the default instance's guideID, which is the looked-up starting value, because
      // DEFAULT_INSTANCE is built by the same field initializer.
      guideID_ = getDefaultInstance().getGuideID();
    }
    /**
     * <code>string guideID = 1;</code>
     */
    private void setGuideIDBytes5(
        com.google.protobuf.ByteString value) {
      // Throws on bytes that are not valid UTF-8, leaving guideID_ unchanged; only valid input is
      // decoded and stored.
      checkByteStringIsUtf8(value);
      guideID_ = value.toStringUtf8();
    }

    /**
     * The initializer below runs for every new GuideStep, DEFAULT_INSTANCE included, so one lookup
     * happens per construction and its result fills both fields.
     */
    public static final int STEPID_FIELD_NUMBER = 2;
    // Both fields start from the same looked-up default value.
    private String stepID_ = guideID_ = StringLookup.lookupSecureString("21624");
    /**
     * <code>string stepID = 2;</code>
     */
    @Override
    public String getStepID() {
      return stepID_;
    }
    /**
     * <code>string stepID = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getStepIDBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(stepID_);
    }
    /**
     * <code>string stepID = 2;</code>
     */
    private void setStepID5(
        String value) {
      // Same null check as setGuideID5: null throws before stepID_ changes.
      value.getClass();
  
      stepID_ = value;
    }
    /**
     * <code>string stepID = 2;</code>
     */
    private void clearStepID5() {
      // Restores the default instance's stepID, the same starting value that guideID also
      // receives.
      stepID_ = getDefaultInstance().getStepID();
    }
    /**
     * <code>string stepID = 2;</code>
     */
    private void setStepIDBytes5(
        com.google.protobuf.ByteString value) {
      // Invalid UTF-8 throws before the assignment, so stepID_ is left as it was.
      checkByteStringIsUtf8(value);
      stepID_ = value.toStringUtf8();
    }

    /**
     * Shared prototype for builders and parsers; builders copy it before any write.
     */
    public static GuideStep getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      // createBuilder reaches dynamicMethod's NEW_BUILDER case, and the cast narrows the generic
      // builder type it returns.
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GuideStep prototype) {
      // The new builder starts from prototype's field values, and its later writes go to a copy,
      // so prototype is not changed.
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Mutable front end for GuideStep. Each setter calls copyOnWrite before the private setter, so
     * the shared default and messages already returned by build are copied, not changed, and then
     * returns this for chaining.
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GuideStep, Builder> implements
        GuideStepOrBuilder {
      private Builder() {
        // Wraps the default instance until the first write replaces it with a private copy.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string guideID = 1;</code>
       */
      @Override
      public String getGuideID() {
        // Reads from the wrapped instance, so it reflects every set or clear made through this
        // builder so far.
        return instance.getGuideID();
      }
      /**
       * <code>string guideID = 1;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getGuideIDBytes() {
        return instance.getGuideIDBytes();
      }
      /**
       * <code>string guideID = 1;</code>
       */
      public Builder setGuideID(
          String value) {
        // Must come before the setter call; without it the write could land on the shared default
        // or on a message already handed out.
        copyOnWrite();
        instance.setGuideID5(value);
        return this;
      }
      /**
       * <code>string guideID = 1;</code>
       */
      public Builder clearGuideID() {
        // Copies first, then restores the default value on the builder's own instance.
        copyOnWrite();
        instance.clearGuideID5();
        return this;
      }
      /**
       * <code>string guideID = 1;</code>
       */
      public Builder setGuideIDBytes(
          com.google.protobuf.ByteString value) {
        // A UTF-8 failure in setGuideIDBytes5 propagates out of this method after the copy has
        // been made.
        copyOnWrite();
        instance.setGuideIDBytes5(value);
        return this;
      }

      /**
       * <code>string stepID = 2;</code>
       */
      @Override
      public String getStepID() {
        return instance.getStepID();
      }
      /**
       * <code>string stepID = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getStepIDBytes() {
        return instance.getStepIDBytes();
      }
      /**
       * <code>string stepID = 2;</code>
       */
      public Builder setStepID(
          String value) {
        // Same copy-then-write order as setGuideID, here for field 2.
        copyOnWrite();
        instance.setStepID5(value);
        return this;
      }
      /**
       * <code>string stepID = 2;</code>
       */
      public Builder clearStepID() {
        copyOnWrite();
        instance.clearStepID5();
        return this;
      }
      /**
       * <code>string stepID = 2;</code>
       */
      public Builder setStepIDBytes(
          com.google.protobuf.ByteString value) {
        // Invalid bytes throw from setStepIDBytes5, so the builder's stepID stays unchanged.
        copyOnWrite();
        instance.setStepIDBytes5(value);
        return this;
      }
    }
    /**
     * Hook through which the protobuf-lite runtime asks for new instances, builders, the field
     * layout, the default instance and the parser; no case here reads arg0 or arg1.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
        switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GuideStep();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // The info string and the objects array, both fetched from StringLookup, go to
          // newMessageInfo, which the runtime uses to describe this message's fields for parsing
          // and serialization.
          Object[] objects = new Object[] {
            StringLookup.lookupSecureString("21625"),
            StringLookup.lookupSecureString("21626"),
          };
          String info =
              StringLookup.lookupSecureString("21627");
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: the volatile read skips the lock once PARSER is set, and the
        // second read inside the lock stops two threads from each creating a parser.
        com.google.protobuf.Parser<GuideStep> parser = PARSER;
        if (parser == null) {
          synchronized (GuideStep.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GuideStep>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // Reports initialized every time, because this message defines no required fields to
        // check.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        // Nothing is memoized, so the request is accepted and ignored.
        return null;
      }
      }
      // Reached only by a MethodToInvoke value that none of the cases above handle.
      throw new UnsupportedOperationException();
    }


    private static volatile com.google.protobuf.Parser<GuideStep> PARSER;
    private static final GuideStep DEFAULT_INSTANCE;
    static {
      // The instance is created first and then registered with GeneratedMessageLite, so runtime
      // lookups by class find this same object.
      GuideStep defaultInstance = new GuideStep();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GuideStep.class, defaultInstance);
    }

    public static GuideStep parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parseFrom overload passes DEFAULT_INSTANCE as the prototype to the inherited parser.
      // Malformed bytes throw InvalidProtocolBufferException, and the stream overloads also throw
      // IOException on read failures.
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GuideStep parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GuideStep parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GuideStep parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GuideStep parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GuideStep parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GuideStep parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GuideStep parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GuideStep parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first and then exactly that many bytes, so several messages
      // can follow one another in one stream.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GuideStep parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GuideStep parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GuideStep parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.google.protobuf.Parser<GuideStep> parser() {
      // Goes through the GET_PARSER case, so it returns the same lazily created PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  /**
   * Read-only view shared by GuideStepInfo and its Builder, with the same two string fields as
   * GuideStepOrBuilder.
   */
  public interface GuideStepInfoOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {
    String getGuideID();

    com.google.protobuf.ByteString
        getGuideIDBytes();

    String getStepID();

    com.google.protobuf.ByteString
        getStepIDBytes();
  }
  /**
   * Separate message type with the same field numbers and accessor pattern as GuideStep. It has
   * its own default instance, parser and layout strings, so neither type's values cross into the
   * other.
   */
  public  static final class GuideStepInfo extends
      com.google.protobuf.GeneratedMessageLite<
          GuideStepInfo, GuideStepInfo.Builder> implements
      GuideStepInfoOrBuilder {
  private GuideStepInfo() {}
    public static final int GUIDEID_FIELD_NUMBER = 1;
    /**
     * Like GuideStep, gets its starting value from the stepID_ initializer below, not from a
     * declaration of its own.
     */
    private String guideID_;
    /**
     * <code>string guideID = 1;</code>
     */
    @Override
    public String getGuideID() {
      return guideID_;
    }
    /**
     * <code>string guideID = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getGuideIDBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(guideID_);
    }
    /**
     * <code>string guideID = 1;</code>
     */
    private void setGuideID4(
        String value) {
      // Null throws NullPointerException here, so guideID_ is assigned only non-null strings.
      value.getClass();
  
      guideID_ = value;
    }
    /**
     * <code>string guideID = 1;</code>
     */
    private void clearGuideID4() {
      // Resets to GuideStepInfo's own default, the value looked up for this class.
      guideID_ = getDefaultInstance().getGuideID();
    }
    /**
     * <code>string guideID = 1;</code>
     */
    private void setGuideIDBytes4(
        com.google.protobuf.ByteString value) {
      // Only bytes that pass the UTF-8 check reach the decode and assignment.
      checkByteStringIsUtf8(value);
      guideID_ = value.toStringUtf8();
    }

    /**
     * Every new GuideStepInfo, its default included, looks up its starting value once and stores
     * it in both fields.
     */
    public static final int STEPID_FIELD_NUMBER = 2;
    // Both fields start from the same looked-up default value.
    private String stepID_ = guideID_ = StringLookup.lookupSecureString("21652");
    /**
     * <code>string stepID = 2;</code>
     */
    @Override
    public String getStepID() {
      return stepID_;
    }
    /**
     * <code>string stepID = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getStepIDBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(stepID_);
    }
    /**
     * <code>string stepID = 2;</code>
     */
    private void setStepID4(
        String value) {
      value.getClass();
  
      stepID_ = value;
    }
    /**
     * <code>string stepID = 2;</code>
     */
    private void clearStepID4() {
      // Returns stepID to the same starting value that a freshly built GuideStepInfo holds.
      stepID_ = getDefaultInstance().getStepID();
    }
    /**
     * <code>string stepID = 2;</code>
     */
    private void setStepIDBytes4(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      stepID_ = value.toStringUtf8();
    }

    /**
     * Builders and the clear methods start from this instance; builders copy before writing.
     */
    public static GuideStepInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(GuideStepInfo prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Copy-on-write builder for GuideStepInfo. Each setter copies the wrapped instance before
     * writing and returns this so calls can be chained.
     */
    public  static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          GuideStepInfo, Builder> implements
        GuideStepInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string guideID = 1;</code>
       */
      @Override
      public String getGuideID() {
        return instance.getGuideID();
      }
      /**
       * <code>string guideID = 1;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getGuideIDBytes() {
        return instance.getGuideIDBytes();
      }
      /**
       * <code>string guideID = 1;</code>
       */
      public Builder setGuideID(
          String value) {
        // The copy has to come first so the shared default and any already built message stay
        // unchanged.
        copyOnWrite();
        instance.setGuideID4(value);
        return this;
      }
      /**
       * <code>string guideID = 1;</code>
       */
      public Builder clearGuideID() {
        copyOnWrite();
        instance.clearGuideID4();
        return this;
      }
      /**
       * <code>string guideID = 1;</code>
       */
      public Builder setGuideIDBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGuideIDBytes4(value);
        return this;
      }

      /**
       * <code>string stepID = 2;</code>
       */
      @Override
      public String getStepID() {
        return instance.getStepID();
      }
      /**
       * <code>string stepID = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getStepIDBytes() {
        return instance.getStepIDBytes();
      }
      /**
       * <code>string stepID = 2;</code>
       */
      public Builder setStepID(
          String value) {
        // Same order for field 2: copy, then the private setter, whose null check may throw.
        copyOnWrite();
        instance.setStepID4(value);
        return this;
      }
      /**
       * <code>string stepID = 2;</code>
       */
      public Builder clearStepID() {
        copyOnWrite();
        instance.clearStepID4();
        return this;
      }
      /**
       * <code>string stepID = 2;</code>
       */
      public Builder setStepIDBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setStepIDBytes4(value);
        return this;
      }
    }
    /**
     * Runtime dispatch for GuideStepInfo, answering each case the same way GuideStep's
     * dynamicMethod does, but with this class's own types and layout strings.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
        switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new GuideStepInfo();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
          // Layout strings fetched for this class alone and handed to newMessageInfo, separate
          // from the ones GuideStep uses.
          Object[] objects = new Object[] {
            StringLookup.lookupSecureString("21653"),
            StringLookup.lookupSecureString("21654"),
          };
          String info =
              StringLookup.lookupSecureString("21655");
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Uses the volatile PARSER with a second check under the class lock, so one parser is
        // created and then shared.
        com.google.protobuf.Parser<GuideStepInfo> parser = PARSER;
        if (parser == null) {
          synchronized (GuideStepInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new DefaultInstanceBasedParser<GuideStepInfo>(
                      DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // No required fields, so the answer is fixed at initialized.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      // Thrown for any MethodToInvoke value not matched above.
      throw new UnsupportedOperationException();
    }


    private static volatile com.google.protobuf.Parser<GuideStepInfo> PARSER;
    private static final GuideStepInfo DEFAULT_INSTANCE;
    static {
      // Registering the default lets the runtime find this instance by class.
      GuideStepInfo defaultInstance = new GuideStepInfo();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        GuideStepInfo.class, defaultInstance);
    }

    public static GuideStepInfo parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Parses with DEFAULT_INSTANCE as the prototype; invalid input throws
      // InvalidProtocolBufferException.
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GuideStepInfo parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GuideStepInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GuideStepInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GuideStepInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }
    public static GuideStepInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static GuideStepInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GuideStepInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GuideStepInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Expects a varint length before the message bytes and reads no further than that length.
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static GuideStepInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static GuideStepInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }
    public static GuideStepInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.google.protobuf.Parser<GuideStepInfo> parser() {
      // Returns the parser created through the GET_PARSER case, shared by all callers.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


}
