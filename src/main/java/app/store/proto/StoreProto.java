/*
 * Defines two protobuf-lite message types, StoreAction and StoreState, each pairing an int store
 * id with StoreValue fields, together with read-only interfaces and builders for them. Messages
 * keep their setters private, and every change goes through a builder that calls copyOnWrite
 * before touching its wrapped instance, so a message returned by build() is never changed
 * afterwards. Each type keeps one static DEFAULT_INSTANCE, registered in a static initializer,
 * which serves as the prototype for parsing, for new builders and for unset reads. The field
 * layout the runtime needs is returned from dynamicMethod using strings fetched through
 * StringLookup.
 */
package app.store.proto;

import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import app.crypto.StringLookup;

import lr.value.StoreValueProto;

/**
 * Holder for the two message types; the private constructor keeps it from being instantiated.
 */
public final class StoreProto {
  private StoreProto() {
  }

  /**
   * Leaves the registry unchanged, because no extension is registered for either message here.
   */
  public static void registerAllExtensions(
          ExtensionRegistryLite registry) {
  }

  /**
   * Read-only view shared by StoreAction and its builder, so code that only reads fields can
   * accept either one.
   */
  public interface StoreActionOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * @return Whether the state field is set.
     */
    boolean hasState();
    /**
     * @return The state.
     */
    StoreValueProto.StoreValue getState();

    /**
     * @return The duration.
     */
    float getDuration();

    /**
     * @return The storeId.
     */
    int getStoreId();

    /**
     * @return Whether the stateDelta field is set.
     */
    boolean hasStateDelta();
    /**
     * @return The stateDelta.
     */
    StoreValueProto.StoreValue getStateDelta();

    /**
     * @return Whether the action field is set.
     */
    boolean hasAction();
    /**
     * @return The action.
     */
    StoreValueProto.StoreValue getAction();

    /**
     * @return The count.
     */
    int getCount();
  }
  /**
   * Message with three StoreValue fields (action = 1, stateDelta = 4, state = 5), a float duration
   * (2) and two ints, storeId (3) and count (6); the wire numbers, not the order of declaration,
   * decide the encoding.
   */
  public static final class StoreAction extends
          GeneratedMessageLite<
                  StoreAction, StoreAction.StoreActionBuilder> implements
          StoreActionOrBuilder {
    /**
     * Private so that instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE branch
     * of dynamicMethod or a builder.
     */
    private StoreAction() {
    }
    public static final int STATE_FIELD_NUMBER = 5;
    /**
     * Null means unset; hasState tests exactly this, so the field must never hold null once it has
     * been set.
     */
    private StoreValueProto.StoreValue state_;
    /**
     * @return Whether the state field is set.
     */
    @java.lang.Override
    public boolean hasState() {
      return state_ != null;
    }
    /**
     * @return The state.
     */
    @java.lang.Override
    public StoreValueProto.StoreValue getState() {
      // Returns StoreValue's shared default rather than null, so chained reads never throw;
      // hasState is the only way to tell unset from set-to-default, since setting the default
      // instance itself makes hasState true.
      return state_ == null ? StoreValueProto.StoreValue.getDefaultInstance() : state_;
    }
    private void setState(StoreValueProto.StoreValue value) {
      // getClass() throws NullPointerException on a null argument before the assignment, which
      // keeps null reserved for "unset".
      value.getClass();
      state_ = value;
    }
    private void mergeState(StoreValueProto.StoreValue value) {
      value.getClass();
      // An existing value that is neither null nor the shared default is merged field by field
      // into a copy via a builder; buildPartial skips the initialization check. Otherwise the
      // incoming value simply replaces it, e.g. merging into an unset state stores the argument
      // object itself.
      if (state_ != null &&
              state_ != StoreValueProto.StoreValue.getDefaultInstance()) {
        state_ =
                StoreValueProto.StoreValue.newBuilder(state_).mergeFrom(value).buildPartial();
      } else {
        state_ = value;
      }
    }
    /**
     * Back to null, so hasState becomes false and getState returns the default again.
     */
    private void clearState() {  state_ = null;
    }

    public static final int DURATION_FIELD_NUMBER = 2;
    /**
     * Plain float with no presence flag: a duration of 0F is encoded and read back exactly like an
     * unset one.
     */
    private float duration_;
    /**
     * @return The duration.
     */
    @java.lang.Override
    public float getDuration() {
      return duration_;
    }
    /**
     * @param value The duration to set.
     */
    private void setDuration(float value) {
      duration_ = value;
    }
    private void clearDuration() {

      // Clearing is the same as setting 0F, which is also the value a new instance starts with.
      duration_ = 0F;
    }

    public static final int STOREID_FIELD_NUMBER = 3;
    /**
     * Plain int without presence, so 0 stands for both "unset" and an explicit zero store id.
     */
    private int storeId_;
    /**
     * @return The storeId.
     */
    @java.lang.Override
    public int getStoreId() {
      return storeId_;
    }
    /**
     * @param value The storeId to set.
     */
    private void setStoreId(int value) {
      storeId_ = value;
    }
    private void clearStoreId() {

      storeId_ = 0;
    }

    public static final int STATEDELTA_FIELD_NUMBER = 4;
    /**
     * Same null-means-unset rule as state_; kept under field number 4.
     */
    private StoreValueProto.StoreValue stateDelta_;
    /**
     * @return Whether the stateDelta field is set.
     */
    @java.lang.Override
    public boolean hasStateDelta() {
      return stateDelta_ != null;
    }
    /**
     * @return The stateDelta.
     */
    @java.lang.Override
    public StoreValueProto.StoreValue getStateDelta() {
      // Unset reads give StoreValue's default instance, the same fallback getState uses.
      return stateDelta_ == null ? StoreValueProto.StoreValue.getDefaultInstance() : stateDelta_;
    }
    private void setStateDelta(StoreValueProto.StoreValue value) {
      value.getClass();
      stateDelta_ = value;
    }
    private void mergeStateDelta(StoreValueProto.StoreValue value) {
      // Rejects null up front, as setStateDelta does, before the merge-or-replace choice below.
      value.getClass();
      // Same merge rule as mergeState: a real existing value is merged into a copy, while null or
      // the shared default is replaced outright by the argument.
      if (stateDelta_ != null &&
              stateDelta_ != StoreValueProto.StoreValue.getDefaultInstance()) {
        stateDelta_ =
                StoreValueProto.StoreValue.newBuilder(stateDelta_).mergeFrom(value).buildPartial();
      } else {
        stateDelta_ = value;
      }
    }
    private void clearStateDelta() {  stateDelta_ = null;
    }

    public static final int ACTION_FIELD_NUMBER = 1;
    /**
     * Field number 1; null means unset and is what hasAction checks.
     */
    private StoreValueProto.StoreValue action_;
    /**
     * @return Whether the action field is set.
     */
    @java.lang.Override
    public boolean hasAction() {
      return action_ != null;
    }
    /**
     * @return The action.
     */
    @java.lang.Override
    public StoreValueProto.StoreValue getAction() {
      return action_ == null ? StoreValueProto.StoreValue.getDefaultInstance() : action_;
    }
    private void setAction(StoreValueProto.StoreValue value) {
      value.getClass();
      action_ = value;
    }
    private void mergeAction(StoreValueProto.StoreValue value) {
      value.getClass();
      // Merges only into a real existing action; a null or default action is replaced by the
      // argument, so merging twice into an empty message keeps only the combination of the two
      // merged values.
      if (action_ != null &&
              action_ != StoreValueProto.StoreValue.getDefaultInstance()) {
        action_ =
                StoreValueProto.StoreValue.newBuilder(action_).mergeFrom(value).buildPartial();
      } else {
        action_ = value;
      }
    }
    private void clearAction() {  action_ = null;
    }

    public static final int COUNT_FIELD_NUMBER = 6;
    /**
     * Plain int with no presence; 0 serves for both "unset" and zero.
     */
    private int count_;
    /**
     * @return The count.
     */
    @java.lang.Override
    public int getCount() {
      return count_;
    }
    /**
     * @param value The count to set.
     */
    private void setCount(int value) {
      count_ = value;
    }
    private void clearCount() {

      count_ = 0;
    }

    /**
     * Each parseFrom overload hands DEFAULT_INSTANCE to GeneratedMessageLite as the prototype to
     * parse into a new message; malformed input raises InvalidProtocolBufferException, and stream
     * forms may also raise IOException.
     */
    public static StoreAction parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static StoreAction parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StoreAction parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static StoreAction parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StoreAction parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static StoreAction parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StoreAction parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static StoreAction parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then that many bytes, so several messages can share one
     * stream; by the protobuf library's contract it returns null when the stream is already at
     * end.
     */
    public static StoreAction parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static StoreAction parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StoreAction parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static StoreAction parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * createBuilder goes through dynamicMethod's NEW_BUILDER branch and returns a builder that
     * starts from the default instance.
     */
    public static StoreActionBuilder newBuilder() {
      return (StoreActionBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    /**
     * The new builder starts with the prototype's field values; later builder changes do not alter
     * the prototype, because writes go through copyOnWrite.
     */
    public static StoreActionBuilder newBuilder(StoreAction prototype) {
      return (StoreActionBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Mutable front end for StoreAction: each getter reads the inherited instance field, and each
     * setter calls copyOnWrite before delegating to the message's private setter, then returns
     * this for chaining.
     */
    public static final class StoreActionBuilder extends
            GeneratedMessageLite.Builder<
                    StoreAction, StoreActionBuilder> implements
            StoreActionOrBuilder {
      // Construct using StoreProto.StoreAction.newBuilder()
      private StoreActionBuilder() {
        // Starts out sharing DEFAULT_INSTANCE; the first copyOnWrite swaps in a private mutable
        // copy, so the shared default is never written to.
        super(DEFAULT_INSTANCE);
      }

      /**
       * @return Whether the state field is set.
       */
      @java.lang.Override
      public boolean hasState() {
        return instance.hasState();
      }
      /**
       * @return The state.
       */
      @java.lang.Override
      public StoreValueProto.StoreValue getState() {
        return instance.getState();
      }
      public StoreActionBuilder setState(StoreValueProto.StoreValue value) {
        // Must come before the write: without it the builder could change a message already handed
        // out by build() or the shared default instance.
        copyOnWrite();
        instance.setState(value);
        return this;
      }
      public StoreActionBuilder setState(
              StoreValueProto.StoreValue.StoreValueBuilder builderForValue) {
        copyOnWrite();
        // Stores the result of build() taken now, so later changes to builderForValue do not reach
        // this field.
        instance.setState(builderForValue.build());
        return this;
      }
      public StoreActionBuilder mergeState(StoreValueProto.StoreValue value) {
        copyOnWrite();
        // Applies the message-level merge rule after copyOnWrite, so merging into an unset state
        // stores the argument itself.
        instance.mergeState(value);
        return this;
      }
      public StoreActionBuilder clearState() {  copyOnWrite();
        instance.clearState();
        return this;
      }

      /**
       * @return The duration.
       */
      @java.lang.Override
      public float getDuration() {
        return instance.getDuration();
      }
      /**
       * @param value The duration to set.
       * @return This builder for chaining.
       */
      public StoreActionBuilder setDuration(float value) {
        copyOnWrite();
        // Any float is accepted, including NaN and negatives; nothing here checks the range.
        instance.setDuration(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public StoreActionBuilder clearDuration() {  copyOnWrite();
        instance.clearDuration();
        return this;
      }

      /**
       * @return The storeId.
       */
      @java.lang.Override
      public int getStoreId() {
        return instance.getStoreId();
      }
      /**
       * @param value The storeId to set.
       * @return This builder for chaining.
       */
      public StoreActionBuilder setStoreId(int value) {
        copyOnWrite();
        // No range check; negative ids are stored as given.
        instance.setStoreId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public StoreActionBuilder clearStoreId() {  copyOnWrite();
        instance.clearStoreId();
        return this;
      }

      /**
       * @return Whether the stateDelta field is set.
       */
      @java.lang.Override
      public boolean hasStateDelta() {
        return instance.hasStateDelta();
      }
      /**
       * @return The stateDelta.
       */
      @java.lang.Override
      public StoreValueProto.StoreValue getStateDelta() {
        return instance.getStateDelta();
      }
      public StoreActionBuilder setStateDelta(StoreValueProto.StoreValue value) {
        copyOnWrite();
        instance.setStateDelta(value);
        return this;
      }
      public StoreActionBuilder setStateDelta(
              StoreValueProto.StoreValue.StoreValueBuilder builderForValue) {
        copyOnWrite();
        // Same snapshot rule as setState: the nested builder is built once at call time.
        instance.setStateDelta(builderForValue.build());
        return this;
      }
      public StoreActionBuilder mergeStateDelta(StoreValueProto.StoreValue value) {
        copyOnWrite();
        instance.mergeStateDelta(value);
        return this;
      }
      public StoreActionBuilder clearStateDelta() {  copyOnWrite();
        instance.clearStateDelta();
        return this;
      }

      /**
       * @return Whether the action field is set.
       */
      @java.lang.Override
      public boolean hasAction() {
        return instance.hasAction();
      }
      /**
       * @return The action.
       */
      @java.lang.Override
      public StoreValueProto.StoreValue getAction() {
        return instance.getAction();
      }
      public StoreActionBuilder setAction(StoreValueProto.StoreValue value) {
        copyOnWrite();
        instance.setAction(value);
        return this;
      }
      public StoreActionBuilder setAction(
              StoreValueProto.StoreValue.StoreValueBuilder builderForValue) {
        copyOnWrite();
        // Stores a built snapshot of the nested builder, so later edits to builderForValue are not
        // seen here.
        instance.setAction(builderForValue.build());
        return this;
      }
      public StoreActionBuilder mergeAction(StoreValueProto.StoreValue value) {
        copyOnWrite();
        instance.mergeAction(value);
        return this;
      }
      public StoreActionBuilder clearAction() {  copyOnWrite();
        instance.clearAction();
        return this;
      }

      /**
       * @return The count.
       */
      @java.lang.Override
      public int getCount() {
        return instance.getCount();
      }
      /**
       * @param value The count to set.
       * @return This builder for chaining.
       */
      public StoreActionBuilder setCount(int value) {
        copyOnWrite();
        // No bounds check on count; any int, including negatives, is stored.
        instance.setCount(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public StoreActionBuilder clearCount() {  copyOnWrite();
        instance.clearCount();
        return this;
      }
    }
    /**
     * Single dispatch point the protobuf-lite runtime calls to create instances and builders, to
     * describe the schema and to fetch the parser and default instance.
     */
    @java.lang.Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new StoreAction();
        }
        case NEW_BUILDER: {
          return new StoreActionBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // newMessageInfo reads the info string together with these objects to learn the field
          // layout; their values come from StringLookup at runtime, so a change to the fields must
          // keep those looked-up values in step.
          Object[] objects = new Object[]{
                  StringLookup.lookupSecureString("21717"),
                  StringLookup.lookupSecureString("21718"),
                  StringLookup.lookupSecureString("21719"),
                  StringLookup.lookupSecureString("21720"),
                  StringLookup.lookupSecureString("21721"),
                  StringLookup.lookupSecureString("21722"),
          };
          String info =
                  StringLookup.lookupSecureString("21723");
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the unlocked read of the volatile PARSER is the fast path, and
          // the second read inside the lock stops two threads from each installing a parser.
          com.google.protobuf.Parser<StoreAction> parser = PARSER;
          if (parser == null) {
            synchronized (StoreAction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<StoreAction>(
                                DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          // Always reports initialized, so isInitialized checks on this type return true without
          // inspecting fields.
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          // Nothing is memoized, since the answer above is fixed.
          return null;
        }
      }
      // Reached for any MethodToInvoke that has no case above.
      throw new UnsupportedOperationException();
    }

    private static final StoreAction DEFAULT_INSTANCE;
    static {
      // Registering the instance lets the library find the default for StoreAction by class, for
      // example when parsing it as a nested field.
      StoreAction defaultInstance = new StoreAction();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              StoreAction.class, defaultInstance);
    }
    public static StoreAction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request; volatile makes the parser built under the
     * lock visible to all threads.
     */
    private static volatile com.google.protobuf.Parser<StoreAction> PARSER;

    public static com.google.protobuf.Parser<StoreAction> parser() {
      // Routes through getParserForType, which ends in dynamicMethod's GET_PARSER branch and its
      // lazy creation.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Read-only view shared by StoreState and its builder.
   */
  public interface StoreStateOrBuilder extends
          MessageLiteOrBuilder {

    /**
     * @return The storeId.
     */
    int getStoreId();

    /**
     * @return Whether the state field is set.
     */
    boolean hasState();
    /**
     * @return The state.
     */
    StoreValueProto.StoreValue getState();
  }
  /**
   * Message with an int storeId (field 1) and a StoreValue state (field 2), following the same
   * presence, merge and builder rules as StoreAction.
   */
  public static final class StoreState extends
          GeneratedMessageLite<
                  StoreState, StoreState.StoreStateBuilder> implements
          StoreStateOrBuilder {
    private StoreState() {
    }
    public static final int STOREID_FIELD_NUMBER = 1;
    /**
     * No presence flag: 0 is both the unset and the explicit zero value.
     */
    private int storeId_;
    /**
     * @return The storeId.
     */
    @java.lang.Override
    public int getStoreId() {
      return storeId_;
    }
    /**
     * @param value The storeId to set.
     */
    private void setStoreId(int value) {
      storeId_ = value;
    }
    private void clearStoreId() {

      storeId_ = 0;
    }

    public static final int STATE_FIELD_NUMBER = 2;
    /**
     * Null means unset; getState falls back to StoreValue's default instance.
     */
    private StoreValueProto.StoreValue state_;
    /**
     * @return Whether the state field is set.
     */
    @java.lang.Override
    public boolean hasState() {
      return state_ != null;
    }
    /**
     * @return The state.
     */
    @java.lang.Override
    public StoreValueProto.StoreValue getState() {
      return state_ == null ? StoreValueProto.StoreValue.getDefaultInstance() : state_;
    }
    private void setState(StoreValueProto.StoreValue value) {
      // Throws NullPointerException on null before assigning, keeping null for "unset" only.
      value.getClass();
      state_ = value;
    }
    private void mergeState(StoreValueProto.StoreValue value) {
      value.getClass();
      // A real existing state is merged field by field into a copy; null or the shared default is
      // simply replaced by the argument.
      if (state_ != null &&
              state_ != StoreValueProto.StoreValue.getDefaultInstance()) {
        state_ =
                StoreValueProto.StoreValue.newBuilder(state_).mergeFrom(value).buildPartial();
      } else {
        state_ = value;
      }
    }
    /**
     * Resets presence, so hasState returns false afterwards.
     */
    private void clearState() {  state_ = null;
    }

    /**
     * Parses into a new message with DEFAULT_INSTANCE as the prototype; malformed bytes raise
     * InvalidProtocolBufferException.
     */
    public static StoreState parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static StoreState parseFrom(
            java.nio.ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StoreState parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static StoreState parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StoreState parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
    }
    public static StoreState parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static StoreState parseFrom(java.io.InputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static StoreState parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Length-prefixed read; returns null at end of stream, by the protobuf library's contract.
     */
    public static StoreState parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static StoreState parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static StoreState parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
    }
    public static StoreState parseFrom(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
      return GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Builder starts from the default instance, with storeId 0 and no state.
     */
    public static StoreStateBuilder newBuilder() {
      return (StoreStateBuilder) DEFAULT_INSTANCE.createBuilder();
    }
    /**
     * Copies the prototype's values into the builder's starting point without changing the
     * prototype.
     */
    public static StoreStateBuilder newBuilder(StoreState prototype) {
      return (StoreStateBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class StoreStateBuilder extends
            GeneratedMessageLite.Builder<
                    StoreState, StoreStateBuilder> implements
            StoreStateOrBuilder {
      // Construct using StoreProto.StoreState.newBuilder()
      private StoreStateBuilder() {
        // Shares DEFAULT_INSTANCE until the first write triggers copyOnWrite.
        super(DEFAULT_INSTANCE);
      }

      /**
       * @return The storeId.
       */
      @java.lang.Override
      public int getStoreId() {
        return instance.getStoreId();
      }
      /**
       * @param value The storeId to set.
       * @return This builder for chaining.
       */
      public StoreStateBuilder setStoreId(int value) {
        // Copies before writing so messages already built from this builder stay unchanged.
        copyOnWrite();
        instance.setStoreId(value);
        return this;
      }
      /**
       * @return This builder for chaining.
       */
      public StoreStateBuilder clearStoreId() {  copyOnWrite();
        instance.clearStoreId();
        return this;
      }

      /**
       * @return Whether the state field is set.
       */
      @java.lang.Override
      public boolean hasState() {
        return instance.hasState();
      }
      /**
       * @return The state.
       */
      @java.lang.Override
      public StoreValueProto.StoreValue getState() {
        return instance.getState();
      }
      public StoreStateBuilder setState(StoreValueProto.StoreValue value) {
        copyOnWrite();
        instance.setState(value);
        return this;
      }
      public StoreStateBuilder setState(
              StoreValueProto.StoreValue.StoreValueBuilder builderForValue) {
        copyOnWrite();
        // The nested builder is built once here; later changes to it are not reflected.
        instance.setState(builderForValue.build());
        return this;
      }
      public StoreStateBuilder mergeState(StoreValueProto.StoreValue value) {
        copyOnWrite();
        // Merges into a copy made by copyOnWrite, following the message-level merge-or-replace
        // rule.
        instance.mergeState(value);
        return this;
      }
      public StoreStateBuilder clearState() {  copyOnWrite();
        instance.clearState();
        return this;
      }
    }
    @java.lang.Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
      // Same dispatch as StoreAction's dynamicMethod, specialized for StoreState.
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new StoreState();
        }
        case NEW_BUILDER: {
          return new StoreStateBuilder();
        }
        case BUILD_MESSAGE_INFO: {
          // Schema objects and the info string below are fetched through StringLookup and must
          // stay consistent with this type's two fields.
          Object[] objects = new Object[]{
                  StringLookup.lookupSecureString("21690"),
                  StringLookup.lookupSecureString("21691"),
          };
          String info =
                  StringLookup.lookupSecureString("21692");
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Same double-checked lazy creation as StoreAction, locking on StoreState.class instead.
          com.google.protobuf.Parser<StoreState> parser = PARSER;
          if (parser == null) {
            synchronized (StoreState.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                        new DefaultInstanceBasedParser<StoreState>(
                                DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          // Always reports initialized; the set branch below memoizes nothing.
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final StoreState DEFAULT_INSTANCE;
    static {
      // Created and registered once at class load, before any parse, builder or parser call can
      // use it.
      StoreState defaultInstance = new StoreState();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(
              StoreState.class, defaultInstance);
    }
    public static StoreState getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Filled lazily under the class lock; volatile publishes it safely to other threads.
     */
    private static volatile com.google.protobuf.Parser<StoreState> PARSER;

    public static com.google.protobuf.Parser<StoreState> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
