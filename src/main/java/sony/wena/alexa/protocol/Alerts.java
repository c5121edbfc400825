/*
 * Defines four protobuf-lite messages for alert handling. SetAlert carries a token string, an
 * alert kind, an int scheduled time and a text message, while DeleteAlert, AlertStarted and
 * AlertStopped each carry only a token string. Outside code cannot change a message directly.
 * Changes go through each class's nested Builder, which copies its instance before every mutation
 * and then calls the message's private setters. writeTo and getSerializedSize both skip fields
 * that still hold their default value, and parsing goes through dynamicMethod's stream branch,
 * which matches raw wire tags to fields.
 */
package sony.wena.alexa.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class Alerts {
    /**
     * Private, so the holder can never be instantiated and serves only as a namespace for the
     * nested types.
     */
    private Alerts() {
    }

    /**
     * The body is empty because no type here declares extensions, so any registry passed in is
     * left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Alert kinds as their wire numbers. UNRECOGNIZED carries -1, a number forNumber never
     * returns, and getAlertType uses it to return a non-null value when the stored number is
     * outside 0 to 2.
     */
    public enum Type implements Internal.EnumLite {
        TIMER(0),
        ALARM(1),
        REMINDER(2),
        UNRECOGNIZED(-1);

        /**
         * Plain int copies of the constructor numbers, usable where a compile-time int constant is
         * needed, such as a switch over getAlertTypeValue.
         */
        public static final int ALARM_VALUE = 1;
        public static final int REMINDER_VALUE = 2;
        public static final int TIMER_VALUE = 0;
        /**
         * Lookup object handed to the protobuf runtime. It delegates to forNumber, so it gives
         * null for any number without a named constant, including -1.
         */
        private static final Internal.EnumLiteMap<Type> internalValueMap = new Internal.EnumLiteMap<Type>() {
            @Override
            public Type findValueByNumber(int i) {
                return Type.forNumber(i);
            }
        };
        /**
         * Wire number for this constant, fixed at construction and returned unchanged by
         * getNumber.
         */
        private final int value;

        Type(int value) {
            this.value = value;
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Kept only as an alias of forNumber, with the same null result for unknown numbers.
         */
        @Deprecated
        public static Type valueOf(int i) {
            return forNumber(i);
        }

        /**
         * Maps exactly 0, 1 and 2. Every other int gives null, including -1, the number
         * UNRECOGNIZED reports. Callers must handle null, as SetAlert.getAlertType does by
         * substituting UNRECOGNIZED.
         */
        public static Type forNumber(int i) {
            if (i == 0) {
                return TIMER;
            }
            if (i == 1) {
                return ALARM;
            }
            if (i != 2) {
                return null;
            }
            return REMINDER;
        }

        /**
         * For UNRECOGNIZED this returns -1, which is not a number forNumber maps back to a
         * constant.
         */
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Read-only view shared by SetAlert and its Builder, so code that only reads fields can accept
     * either.
     */
    public interface SetAlertOrBuilder extends MessageLiteOrBuilder {
        String getAlertToken();

        ByteString getAlertTokenBytes();

        Type getAlertType();

        int getAlertTypeValue();

        String getMessage();

        ByteString getMessageBytes();

        int getScheduledTime();
    }

    /**
     * Message with four fields: token (1), kind (2), scheduled time (3) and text (4). Its fields
     * change only through Builder.
     */
    public static final class SetAlert extends GeneratedMessageLite<SetAlert, SetAlert.Builder> implements SetAlertOrBuilder {
        /**
         * Field numbers feed the wire tags as number << 3 | wire type. Field 1 with
         * length-delimited type 2 gives tag 10, and field 2 with varint type 0 gives 16. These are
         * the tag values the stream branch of dynamicMethod compares against.
         */
        public static final int ALERTTOKEN_FIELD_NUMBER = 1;
        public static final int ALERTTYPE_FIELD_NUMBER = 2;
        public static final int MESSAGE_FIELD_NUMBER = 4;
        /**
         * Template instance with every field at its default. It is shared by newBuilder, the
         * parser and the clear methods, so it must never be changed after the static block freezes
         * it.
         */
        private static final SetAlert DEFAULT_INSTANCE = new SetAlert();
        /**
         * Created lazily in the GET_PARSER branch. volatile makes a parser published by one thread
         * fully visible to others that skip the lock.
         */
        private static volatile Parser<SetAlert> PARSER = null;
        public static final int SCHEDULEDTIME_FIELD_NUMBER = 3;
        /**
         * Kept as the raw int, not as Type, so a number with no named constant survives parsing
         * and is written back unchanged.
         */
        private int alertType_;
        /**
         * Zero counts as unset: writeTo omits it and the merge treats it as absent.
         */
        private int scheduledTime_;
        /**
         * Never null, because every setter rejects null. The empty string counts as unset for
         * serialization and merging.
         */
        private String alertToken_ = "";
        private String message_ = "";

        static {
            // Freezing the template before any builder or parser uses it prevents shared default
            // values from being changed through it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private, so instances come only from DEFAULT_INSTANCE, the NEW_MUTABLE_INSTANCE branch
         * and builders.
         */
        private SetAlert() {
        }

        /**
         * Nested enum with two named numbers, MIN as 0 and MAX as 116, plus UNRECOGNIZED as -1,
         * following the same number-lookup pattern as Type.
         */
        public enum Message implements Internal.EnumLite {
            MIN(0),
            MAX(116),
            UNRECOGNIZED(-1);

            public static final int MAX_VALUE = 116;
            public static final int MIN_VALUE = 0;
            /**
             * Delegates to Message.forNumber, so the runtime gets null for anything other than 0
             * or 116.
             */
            private static final Internal.EnumLiteMap<Message> internalValueMap = new Internal.EnumLiteMap<Message>() {
                @Override // com.google.protobuf.Internal.EnumLiteMap
                public Message findValueByNumber(int i) {
                    return Message.forNumber(i);
                }
            };
            private final int value;

            private Message(int i) {
                this.value = i;
            }

            @Deprecated
            public static Message valueOf(int i) {
                return forNumber(i);
            }

            /**
             * Only the exact values 0 and 116 map to constants. Any number between them, such as
             * 50, gives null, as do negatives.
             */
            public static Message forNumber(int i) {
                if (i == 0) {
                    return MIN;
                }
                if (i != 116) {
                    return null;
                }
                return MAX;
            }

            public static Internal.EnumLiteMap<Message> internalGetValueMap() {
                return internalValueMap;
            }

            @Override // com.google.protobuf.Internal.EnumLite
            public final int getNumber() {
                return this.value;
            }
        }

        /**
         * Returns the stored string directly, never null: the empty string when the token was
         * never set or was cleared.
         */
        public String getAlertToken() {
            return this.alertToken_;
        }

        /**
         * Encodes the string again on every call. For a token of "abc" it yields three bytes, so
         * callers that need the bytes often should keep the result.
         */
        public ByteString getAlertTokenBytes() {
            return ByteString.copyFromUtf8(this.alertToken_);
        }

        /**
         * Reached only through Builder.setAlertToken, which copies the instance first. A null
         * argument throws NullPointerException before the field is touched, so the previous value
         * stays.
         */
        private void setAlertToken(String str) {
            if (str != null) {
                this.alertToken_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Takes the value from the frozen default instance instead of a literal, so a cleared
         * field always matches the unset state that writeTo skips.
         */
        private void clearAlertToken() {
            this.alertToken_ = getDefaultInstance().getAlertToken();
        }

        /**
         * Validates the bytes as UTF-8 before decoding. Malformed input is therefore rejected
         * instead of being stored with replacement characters, and the stored token always
         * re-encodes to the same bytes.
         */
        private void setAlertTokenBytes(ByteString byteString) {
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.alertToken_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Raw number as stored, including numbers with no Type constant. For a stored 7 this
         * returns 7 while getAlertType returns UNRECOGNIZED.
         */
        public int getAlertTypeValue() {
            return this.alertType_;
        }

        /**
         * A stored 1 gives ALARM. A stored 7 makes forNumber return null, which is replaced by
         * UNRECOGNIZED, so this never returns null.
         */
        public Type getAlertType() {
            Type forNumber = Type.forNumber(this.alertType_);
            return forNumber == null ? Type.UNRECOGNIZED : forNumber;
        }

        /**
         * Stores any int without a range check. The value is written to the wire as is, so an
         * unknown number passes through to the receiver.
         */
        private void setAlertTypeValue(int i) {
            this.alertType_ = i;
        }

        /**
         * Stores the constant's number. The only null check is the explicit one, which throws
         * before any change.
         */
        private void setAlertType(Type type) {
            if (type != null) {
                this.alertType_ = type.getNumber();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Zero is TIMER's number, so clearing makes the kind read as TIMER and removes field 2
         * from the serialized form.
         */
        private void clearAlertType() {
            this.alertType_ = 0;
        }

        /**
         * Returned as stored. The unit of the value is not interpreted anywhere in this class.
         */
        public int getScheduledTime() {
            return this.scheduledTime_;
        }

        /**
         * Any int is accepted, including negatives and zero. Zero is indistinguishable from unset
         * once serialized.
         */
        private void setScheduledTime(int i) {
            this.scheduledTime_ = i;
        }

        private void clearScheduledTime() {
            this.scheduledTime_ = 0;
        }

        /**
         * Text field with the same rules as the token: never null, and empty means unset.
         */
        public String getMessage() {
            return this.message_;
        }

        /**
         * Fresh UTF-8 encoding per call, like getAlertTokenBytes.
         */
        public ByteString getMessageBytes() {
            return ByteString.copyFromUtf8(this.message_);
        }

        /**
         * Private like the other setters: only Builder.setMessage reaches it, after copyOnWrite. A
         * null argument throws and leaves the old text in place.
         */
        private void setMessage(String str) {
            if (str != null) {
                this.message_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to the template's text, so the field is dropped from the serialized output
         * afterwards.
         */
        private void clearMessage() {
            this.message_ = getDefaultInstance().getMessage();
        }

        /**
         * Rejects non-UTF-8 bytes before decoding, so the stored text round-trips exactly.
         */
        private void setMessageBytes(ByteString byteString) {
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.message_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Writes fields in ascending number order and skips any field at its default. A message
         * with every field unset therefore serializes to zero bytes. These conditions must stay
         * identical to those in getSerializedSize.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.alertToken_.isEmpty()) {
                codedOutputStream.writeString(1, getAlertToken());
            }
            // TIMER is 0, the default, so a TIMER alert sends no field 2. The reader's alertType_
            // then stays 0 and reads back as TIMER.
            if (this.alertType_ != Type.TIMER.getNumber()) {
                codedOutputStream.writeEnum(2, this.alertType_);
            }
            if (this.scheduledTime_ != 0) {
                // Written as a varint. A negative value takes ten bytes on the wire, while small
                // positive values such as 300 take two.
                codedOutputStream.writeInt32(3, this.scheduledTime_);
            }
            if (!this.message_.isEmpty()) {
                codedOutputStream.writeString(4, getMessage());
            }
        }

        /**
         * Computes the byte count that writeTo will produce and caches it in
         * memoizedSerializedSize, where -1 means not yet computed. Example: token "abc" gives 1
         * tag + 1 length + 3 bytes = 5, and kind ALARM gives 1 tag + 1 value = 2. With time 0 and
         * empty text skipped, the total is 7.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.alertToken_.isEmpty()) {
                // Plain assignment instead of += is correct only because size was just reset to 0
                // and this is the first field checked.
                size = CodedOutputStream.computeStringSize(1, getAlertToken());
            }
            if (this.alertType_ != Type.TIMER.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, this.alertType_);
            }
            if (this.scheduledTime_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, this.scheduledTime_);
            }
            if (!this.message_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(4, getMessage());
            }
            // The cache is never reset here, so it assumes the fields stay fixed after the first
            // call. This holds because mutation happens only through Builder, which copies before
            // writing.
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the runtime as the prototype. Bytes
         * that do not form a valid message cause InvalidProtocolBufferException.
         */
        public static SetAlert parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        /**
         * The registry is passed through to the runtime, although SetAlert declares no extensions
         * for it to resolve.
         */
        public static SetAlert parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        /**
         * Same parse from a byte array. Tags this class does not know are read past and dropped.
         */
        public static SetAlert parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static SetAlert parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        /**
         * Reads the stream until it ends, so the stream must contain exactly one message.
         */
        public static SetAlert parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SetAlert parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Expects a varint length prefix before the message body, which lets several messages
         * share one stream. It pairs with writeDelimitedTo on the sending side.
         */
        public static SetAlert parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static SetAlert parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Parses from an already positioned coded stream, stopping at its end or at an end-group
         * tag.
         */
        public static SetAlert parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static SetAlert parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Starts a builder holding a copy of the defaults: empty token and text, kind TIMER, time
         * 0.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies through the merge path, which transfers only non-default fields. Since the
         * builder starts from defaults, the result still equals setAlert.
         */
        public static Builder newBuilder(SetAlert setAlert) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(setAlert);
        }

        /**
         * Holds a working SetAlert in instance. Getters read it directly, and each setter calls
         * copyOnWrite first so that a message already returned by build is never altered.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<SetAlert, Builder> implements SetAlertOrBuilder {
            private Builder() {
                super(SetAlert.DEFAULT_INSTANCE);
            }

            @Override // sony.wena.alexa.protocol.Alerts.SetAlertOrBuilder
            public String getAlertToken() {
                return ((SetAlert) this.instance).getAlertToken();
            }

            @Override // sony.wena.alexa.protocol.Alerts.SetAlertOrBuilder
            public ByteString getAlertTokenBytes() {
                return ((SetAlert) this.instance).getAlertTokenBytes();
            }

            public Builder setAlertToken(String str) {
                // copyOnWrite must run before the private setter. Without it the write would land
                // on an instance that may already have been handed out or may be the frozen
                // default.
                copyOnWrite();
                ((SetAlert) this.instance).setAlertToken(str);
                return this;
            }

            public Builder clearAlertToken() {
                // Goes through copyOnWrite like the setters, since clearing is also a mutation.
                copyOnWrite();
                ((SetAlert) this.instance).clearAlertToken();
                return this;
            }

            public Builder setAlertTokenBytes(ByteString byteString) {
                // The UTF-8 check inside the message's setter can throw after copyOnWrite has
                // already run. The builder then holds a fresh copy with the old token unchanged.
                copyOnWrite();
                ((SetAlert) this.instance).setAlertTokenBytes(byteString);
                return this;
            }

            @Override // sony.wena.alexa.protocol.Alerts.SetAlertOrBuilder
            public int getAlertTypeValue() {
                return ((SetAlert) this.instance).getAlertTypeValue();
            }

            /**
             * No range check, so any int, including one with no Type constant, is stored and later
             * serialized.
             */
            public Builder setAlertTypeValue(int i) {
                copyOnWrite();
                ((SetAlert) this.instance).setAlertTypeValue(i);
                return this;
            }

            @Override // sony.wena.alexa.protocol.Alerts.SetAlertOrBuilder
            public Type getAlertType() {
                return ((SetAlert) this.instance).getAlertType();
            }

            public Builder setAlertType(Type type) {
                // Passing null throws NullPointerException from the message's setter after the
                // copy is made, leaving the kind unchanged.
                copyOnWrite();
                ((SetAlert) this.instance).setAlertType(type);
                return this;
            }

            public Builder clearAlertType() {
                // Resets to 0, which reads back as TIMER.
                copyOnWrite();
                ((SetAlert) this.instance).clearAlertType();
                return this;
            }

            @Override // sony.wena.alexa.protocol.Alerts.SetAlertOrBuilder
            public int getScheduledTime() {
                return ((SetAlert) this.instance).getScheduledTime();
            }

            public Builder setScheduledTime(int i) {
                // Accepts any int, with the same zero-means-unset rule as the message field.
                copyOnWrite();
                ((SetAlert) this.instance).setScheduledTime(i);
                return this;
            }

            public Builder clearScheduledTime() {
                // Sets the time back to 0, which removes field 3 from the output.
                copyOnWrite();
                ((SetAlert) this.instance).clearScheduledTime();
                return this;
            }

            @Override // sony.wena.alexa.protocol.Alerts.SetAlertOrBuilder
            public String getMessage() {
                return ((SetAlert) this.instance).getMessage();
            }

            @Override // sony.wena.alexa.protocol.Alerts.SetAlertOrBuilder
            public ByteString getMessageBytes() {
                return ((SetAlert) this.instance).getMessageBytes();
            }

            public Builder setMessage(String str) {
                // Null is rejected by the message's setter, and the builder keeps the previous
                // text.
                copyOnWrite();
                ((SetAlert) this.instance).setMessage(str);
                return this;
            }

            public Builder clearMessage() {
                // Restores the template's text through the message's private clear method.
                copyOnWrite();
                ((SetAlert) this.instance).clearMessage();
                return this;
            }

            public Builder setMessageBytes(ByteString byteString) {
                // Bytes that are not valid UTF-8 cause an exception and leave the text as it was.
                copyOnWrite();
                ((SetAlert) this.instance).setMessageBytes(byteString);
                return this;
            }
        }

        /**
         * Single entry point through which the protobuf runtime asks for new instances, builders,
         * merges, stream parsing and the parser. Branches that break rather than return all end at
         * the final return of DEFAULT_INSTANCE.
         */
        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object first, Object second) {
            // Serves two purposes: in VISIT it records whether the other message has a non-zero
            // time, and in MERGE_FROM_STREAM it ends the read loop.
            boolean flag = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new SetAlert();
                // Returns the same non-null object whatever the field values hold, so no per-field
                // check is made.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze, because SetAlert holds only strings and ints, with no lists
                // or nested messages.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Each visit call passes whether this message has a non-default value, that value,
                // whether the other has one, and the other's value. With the merge visitor the
                // other's non-default value wins. For example, this token "a" merged with other
                // token "" stays "a", but merged with "b" becomes "b".
                case VISIT:
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) first;
                    SetAlert setAlert = (SetAlert) second;
                    this.alertToken_ = visitor.visitString(!this.alertToken_.isEmpty(), this.alertToken_, !setAlert.alertToken_.isEmpty(), setAlert.alertToken_);
                    // Compares the raw int to 0, not to the enum, so an unknown kind number from
                    // the other message is still merged.
                    this.alertType_ = visitor.visitInt(this.alertType_ != 0, this.alertType_, setAlert.alertType_ != 0, setAlert.alertType_);
                    // Same has-value test as the other fields, split into locals. Zero on either
                    // side counts as absent.
                    boolean hasScheduledTime = this.scheduledTime_ != 0;
                    int scheduledTime = this.scheduledTime_;
                    if (setAlert.scheduledTime_ != 0) {
                        flag = true;
                    }
                    this.scheduledTime_ = visitor.visitInt(hasScheduledTime, scheduledTime, flag, setAlert.scheduledTime_);
                    // Text is merged last with the same rule: an empty string in the other message
                    // keeps this message's text.
                    this.message_ = visitor.visitString(!this.message_.isEmpty(), this.message_, !setAlert.message_.isEmpty(), setAlert.message_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Reads tags until the input ends. A field that appears twice keeps its last
                // value, and fields missing from the input keep whatever this instance already
                // held. This is how parsing into a builder merges.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) first;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) second;
                    while (!flag) {
                        try {
                            int readTag = codedInputStream.readTag();
                            // readTag returns 0 at the end of the input, which is the normal way
                            // the loop finishes.
                            if (readTag == 0) {
                                flag = true;
                            } else if (readTag == 10) {
                                // Tag 10 is field 1, wire type 2 (1 << 3 | 2). The read rejects
                                // bytes that are not valid UTF-8.
                                this.alertToken_ = codedInputStream.readStringRequireUtf8();
                            } else if (readTag == 16) {
                                // Tag 16 is field 2 as a varint (2 << 3 | 0). The number is stored
                                // without checking it against Type, so 7 stays 7.
                                this.alertType_ = codedInputStream.readEnum();
                            } else if (readTag == 24) {
                                // Tag 24 is field 3 as a varint (3 << 3 | 0).
                                this.scheduledTime_ = codedInputStream.readInt32();
                            } else if (readTag == 34) {
                                // Tag 34 is field 4, length-delimited (4 << 3 | 2), with the same
                                // UTF-8 requirement as the token.
                                this.message_ = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                // skipField reads past unknown fields and discards them. It
                                // returns false on an end-group tag, which marks the end of this
                                // message when it is embedded as a group.
                                flag = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped unchecked because dynamicMethod declares no checked
                            // exceptions. The partly filled message is attached so the fields read
                            // so far are not lost.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // A plain I/O failure is first turned into a protocol exception so it
                            // carries the partial message the same way.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls to the final return. The parsed values live in this instance, not in
                    // the returned default.
                    break;
                // Also served by the shared final return of DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked locking: the outer test avoids the lock once the parser
                    // exists, and the inner test stops two threads that both saw null from each
                    // creating one.
                    if (PARSER == null) {
                        synchronized (SetAlert.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Any other request is unsupported for this message.
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared frozen instance with every field at its default, also used by the clear methods.
         */
        public static SetAlert getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same lazily created parser that the GET_PARSER branch builds.
         */
        public static Parser<SetAlert> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read-only token view shared by DeleteAlert and its Builder.
     */
    public interface DeleteAlertOrBuilder extends MessageLiteOrBuilder {
        String getAlertToken();

        ByteString getAlertTokenBytes();
    }

    /**
     * Same token-only view, for AlertStarted and its Builder.
     */
    public interface AlertStartedOrBuilder extends MessageLiteOrBuilder {
        String getAlertToken();

        ByteString getAlertTokenBytes();
    }

    /**
     * Token-only view for AlertStopped and its Builder.
     */
    public interface AlertStoppedOrBuilder extends MessageLiteOrBuilder {
        String getAlertToken();

        ByteString getAlertTokenBytes();
    }

    /**
     * Message with a single token string as field 1. It follows the same default-skipping,
     * builder-only mutation rules as SetAlert.
     */
    public static final class DeleteAlert extends GeneratedMessageLite<DeleteAlert, DeleteAlert.Builder> implements DeleteAlertOrBuilder {
        public static final int ALERTTOKEN_FIELD_NUMBER = 1;
        /**
         * Frozen template used by newBuilder, parsers and clearAlertToken.
         */
        private static final DeleteAlert DEFAULT_INSTANCE = new DeleteAlert();
        /**
         * Created lazily under a class lock in GET_PARSER. volatile makes the published parser
         * visible to threads that skip the lock.
         */
        private static volatile Parser<DeleteAlert> PARSER;
        /**
         * Never null. Empty means unset and is not serialized.
         */
        private String alertToken_ = "";

        static {
            // Freezes the template before any builder copies it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private DeleteAlert() {
        }

        public String getAlertToken() {
            return this.alertToken_;
        }

        /**
         * Encodes again on each call, so repeated callers should keep the result.
         */
        public ByteString getAlertTokenBytes() {
            return ByteString.copyFromUtf8(this.alertToken_);
        }

        /**
         * Reached only from the builder after its copy step. Null throws and leaves the token
         * unchanged.
         */
        private void setAlertToken(String str) {
            if (str != null) {
                this.alertToken_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Uses the template's value, so a cleared token serializes to zero bytes.
         */
        private void clearAlertToken() {
            this.alertToken_ = getDefaultInstance().getAlertToken();
        }

        /**
         * Rejects invalid UTF-8 before decoding, keeping the stored token byte-exact.
         */
        private void setAlertTokenBytes(ByteString byteString) {
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.alertToken_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * The only field is written only when non-empty, so a DeleteAlert with no token serializes
         * to nothing.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.alertToken_.isEmpty()) {
                codedOutputStream.writeString(1, getAlertToken());
            }
        }

        /**
         * Cached with -1 as the not-computed marker. A token "abc" gives 1 + 1 + 3 = 5 bytes. The
         * condition must match writeTo exactly.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.alertToken_.isEmpty()) {
                size = CodedOutputStream.computeStringSize(1, getAlertToken());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parse overloads delegate with DEFAULT_INSTANCE as the prototype. Unknown tags in the
         * input are skipped.
         */
        public static DeleteAlert parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static DeleteAlert parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static DeleteAlert parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static DeleteAlert parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static DeleteAlert parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DeleteAlert parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Expects a varint length before the body, pairing with a delimited write on the other
         * side.
         */
        public static DeleteAlert parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static DeleteAlert parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static DeleteAlert parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static DeleteAlert parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        /**
         * Builder starts with an empty token.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the argument into a default copy, which yields an equal message.
         */
        public static Builder newBuilder(DeleteAlert deleteAlert) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(deleteAlert);
        }

        /**
         * Every mutator runs copyOnWrite first, so built messages stay unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<DeleteAlert, Builder> implements DeleteAlertOrBuilder {
            private Builder() {
                super(DeleteAlert.DEFAULT_INSTANCE);
            }

            @Override // sony.wena.alexa.protocol.Alerts.DeleteAlertOrBuilder
            public String getAlertToken() {
                return ((DeleteAlert) this.instance).getAlertToken();
            }

            @Override // sony.wena.alexa.protocol.Alerts.DeleteAlertOrBuilder
            public ByteString getAlertTokenBytes() {
                return ((DeleteAlert) this.instance).getAlertTokenBytes();
            }

            public Builder setAlertToken(String str) {
                // The copy must come before the write, or the change could reach a message already
                // handed out.
                copyOnWrite();
                ((DeleteAlert) this.instance).setAlertToken(str);
                return this;
            }

            public Builder clearAlertToken() {
                copyOnWrite();
                ((DeleteAlert) this.instance).clearAlertToken();
                return this;
            }

            public Builder setAlertTokenBytes(ByteString byteString) {
                copyOnWrite();
                ((DeleteAlert) this.instance).setAlertTokenBytes(byteString);
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object first, Object second) {
            // Ends the stream loop once the input ends or an end-group tag arrives.
            boolean done = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new DeleteAlert();
                // Non-null for any content: no field is checked.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // true ^ x is the same as !x. The other message's token replaces this one only
                    // when it is non-empty.
                    this.alertToken_ = ((GeneratedMessageLite.Visitor) first).visitString(!this.alertToken_.isEmpty(), this.alertToken_, true ^ ((DeleteAlert) second).alertToken_.isEmpty(), ((DeleteAlert) second).alertToken_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                // Repeated tag 10 entries leave the last one in place, and a missing tag keeps the
                // current token.
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) first;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) second;
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Tag 10 is field 1, length-delimited. Bytes that are not valid
                                // UTF-8 make this read throw.
                                this.alertToken_ = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Wrapped with the partial message because checked exceptions cannot
                            // leave this method.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    // Falls through to return DEFAULT_INSTANCE, while the parsed token stays in
                    // this instance.
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked creation, as in SetAlert, guarded by DeleteAlert.class.
                    if (PARSER == null) {
                        synchronized (DeleteAlert.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static DeleteAlert getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeleteAlert> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Single-token message with the same layout and rules as DeleteAlert, as a distinct type.
     */
    public static final class AlertStarted extends GeneratedMessageLite<AlertStarted, AlertStarted.Builder> implements AlertStartedOrBuilder {
        public static final int ALERTTOKEN_FIELD_NUMBER = 1;
        /**
         * Frozen template behind newBuilder, parsing and clearAlertToken.
         */
        private static final AlertStarted DEFAULT_INSTANCE = new AlertStarted();
        private static volatile Parser<AlertStarted> PARSER;
        /**
         * Empty means unset. The setters make null impossible.
         */
        private String alertToken_ = "";

        static {
            // Frozen before first use so the shared defaults cannot be changed.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private AlertStarted() {
        }

        public String getAlertToken() {
            return this.alertToken_;
        }

        public ByteString getAlertTokenBytes() {
            return ByteString.copyFromUtf8(this.alertToken_);
        }

        /**
         * Called only by the builder after it copies. Null throws without changing the token.
         */
        private void setAlertToken(String str) {
            if (str != null) {
                this.alertToken_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Restores the template's value, which writeTo then omits.
         */
        private void clearAlertToken() {
            this.alertToken_ = getDefaultInstance().getAlertToken();
        }

        /**
         * UTF-8 is validated first, so malformed bytes throw instead of being stored.
         */
        private void setAlertTokenBytes(ByteString byteString) {
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.alertToken_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Writes field 1 only for a non-empty token. An empty token produces zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.alertToken_.isEmpty()) {
                codedOutputStream.writeString(1, getAlertToken());
            }
        }

        /**
         * Same memoized size rule: -1 until computed, then reused. It relies on the builder-only
         * mutation for correctness.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.alertToken_.isEmpty()) {
                size = CodedOutputStream.computeStringSize(1, getAlertToken());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parse overloads pass DEFAULT_INSTANCE to the runtime as the prototype.
         */
        public static AlertStarted parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AlertStarted parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static AlertStarted parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static AlertStarted parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static AlertStarted parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AlertStarted parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Length-prefixed variant for streams holding several messages.
         */
        public static AlertStarted parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AlertStarted parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AlertStarted parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static AlertStarted parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merge into defaults, so only the non-empty token carries over, which reproduces the
         * argument.
         */
        public static Builder newBuilder(AlertStarted alertStarted) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(alertStarted);
        }

        /**
         * The builder copies before each change, so earlier built messages keep their token.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AlertStarted, Builder> implements AlertStartedOrBuilder {
            private Builder() {
                super(AlertStarted.DEFAULT_INSTANCE);
            }

            @Override // sony.wena.alexa.protocol.Alerts.AlertStartedOrBuilder
            public String getAlertToken() {
                return ((AlertStarted) this.instance).getAlertToken();
            }

            @Override // sony.wena.alexa.protocol.Alerts.AlertStartedOrBuilder
            public ByteString getAlertTokenBytes() {
                return ((AlertStarted) this.instance).getAlertTokenBytes();
            }

            public Builder setAlertToken(String str) {
                copyOnWrite();
                ((AlertStarted) this.instance).setAlertToken(str);
                return this;
            }

            public Builder clearAlertToken() {
                copyOnWrite();
                ((AlertStarted) this.instance).clearAlertToken();
                return this;
            }

            public Builder setAlertTokenBytes(ByteString byteString) {
                copyOnWrite();
                ((AlertStarted) this.instance).setAlertTokenBytes(byteString);
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object first, Object second) {
            boolean done = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new AlertStarted();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // The other message's token is taken only when it is non-empty, so merging an
                    // empty AlertStarted changes nothing.
                    this.alertToken_ = ((GeneratedMessageLite.Visitor) first).visitString(!this.alertToken_.isEmpty(), this.alertToken_, true ^ ((AlertStarted) second).alertToken_.isEmpty(), ((AlertStarted) second).alertToken_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) first;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) second;
                    // Loops until readTag returns 0 or skipField meets an end-group tag.
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Field 1, length-delimited (tag 10), with a required UTF-8 check.
                                this.alertToken_ = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partially parsed message travels with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Lazily creates the parser once, guarded by AlertStarted.class.
                    if (PARSER == null) {
                        synchronized (AlertStarted.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        public static AlertStarted getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AlertStarted> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Third token-only message, with the same structure and rules as AlertStarted.
     */
    public static final class AlertStopped extends GeneratedMessageLite<AlertStopped, AlertStopped.Builder> implements AlertStoppedOrBuilder {
        public static final int ALERTTOKEN_FIELD_NUMBER = 1;
        /**
         * Frozen template for builders, parsing and clearing.
         */
        private static final AlertStopped DEFAULT_INSTANCE = new AlertStopped();
        private static volatile Parser<AlertStopped> PARSER;
        /**
         * Never null. Empty means the token is omitted on the wire.
         */
        private String alertToken_ = "";

        static {
            // Frozen before any builder or parser can copy from it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private AlertStopped() {
        }

        public String getAlertToken() {
            return this.alertToken_;
        }

        public ByteString getAlertTokenBytes() {
            return ByteString.copyFromUtf8(this.alertToken_);
        }

        /**
         * Only the builder calls this, after copyOnWrite. Null throws before assignment.
         */
        private void setAlertToken(String str) {
            if (str != null) {
                this.alertToken_ = str;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets to the template's token, so nothing is written afterwards.
         */
        private void clearAlertToken() {
            this.alertToken_ = getDefaultInstance().getAlertToken();
        }

        /**
         * Invalid UTF-8 throws before decoding, so the field keeps its previous value.
         */
        private void setAlertTokenBytes(ByteString byteString) {
            if (byteString != null) {
                checkByteStringIsUtf8(byteString);
                this.alertToken_ = byteString.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        /**
         * An empty token is skipped, and a non-empty one is written as field 1.
         */
        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            if (!this.alertToken_.isEmpty()) {
                codedOutputStream.writeString(1, getAlertToken());
            }
        }

        /**
         * Memoized size. For a token of 200 ASCII characters it is 1 tag + 2 length bytes + 200 =
         * 203.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!this.alertToken_.isEmpty()) {
                size = CodedOutputStream.computeStringSize(1, getAlertToken());
            }
            this.memoizedSerializedSize = size;
            return size;
        }

        /**
         * The overloads differ only in input type and optional registry. All of them use
         * DEFAULT_INSTANCE as the prototype.
         */
        public static AlertStopped parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
        }

        public static AlertStopped parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
        }

        public static AlertStopped parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
        }

        public static AlertStopped parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
        }

        public static AlertStopped parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AlertStopped parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        /**
         * Reads a varint length prefix first, so consecutive messages can share a stream.
         */
        public static AlertStopped parseDelimitedFrom(InputStream inputStream) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
        }

        public static AlertStopped parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
        }

        public static AlertStopped parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
        }

        public static AlertStopped parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the argument through a merge into defaults, giving an equal builder state.
         */
        public static Builder newBuilder(AlertStopped alertStopped) {
            return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(alertStopped);
        }

        /**
         * Mutators copy the working instance first, leaving built AlertStopped messages unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<AlertStopped, Builder> implements AlertStoppedOrBuilder {
            private Builder() {
                super(AlertStopped.DEFAULT_INSTANCE);
            }

            @Override // sony.wena.alexa.protocol.Alerts.AlertStoppedOrBuilder
            public String getAlertToken() {
                return ((AlertStopped) this.instance).getAlertToken();
            }

            @Override // sony.wena.alexa.protocol.Alerts.AlertStoppedOrBuilder
            public ByteString getAlertTokenBytes() {
                return ((AlertStopped) this.instance).getAlertTokenBytes();
            }

            public Builder setAlertToken(String str) {
                copyOnWrite();
                ((AlertStopped) this.instance).setAlertToken(str);
                return this;
            }

            public Builder clearAlertToken() {
                copyOnWrite();
                ((AlertStopped) this.instance).clearAlertToken();
                return this;
            }

            public Builder setAlertTokenBytes(ByteString byteString) {
                copyOnWrite();
                ((AlertStopped) this.instance).setAlertTokenBytes(byteString);
                return this;
            }
        }

        @Override // com.google.protobuf.GeneratedMessageLite
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object first, Object second) {
            boolean done = false;
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE:
                    return new AlertStopped();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Keeps this token unless the other message carries a non-empty one.
                    this.alertToken_ = ((GeneratedMessageLite.Visitor) first).visitString(!this.alertToken_.isEmpty(), this.alertToken_, true ^ ((AlertStopped) second).alertToken_.isEmpty(), ((AlertStopped) second).alertToken_);
                    GeneratedMessageLite.MergeFromVisitor mergeFromVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream codedInputStream = (CodedInputStream) first;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) second;
                    // Each pass reads one tag. The last tag-10 value wins, and anything else is
                    // skipped.
                    while (!done) {
                        try {
                            int readTag = codedInputStream.readTag();
                            if (readTag == 0) {
                                done = true;
                            } else if (readTag == 10) {
                                // Tag 10 is field 1, length-delimited. Non-UTF-8 bytes raise an
                                // exception.
                                this.alertToken_ = codedInputStream.readStringRequireUtf8();
                            } else if (!codedInputStream.skipField(readTag)) {
                                done = true;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O failures are converted to protocol exceptions carrying the
                            // partial message, then wrapped as unchecked.
                            throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                        }
                    }
                    break;
                case GET_DEFAULT_INSTANCE:
                    break;
                case GET_PARSER:
                    // Double-checked lazy creation, guarded by AlertStopped.class.
                    if (PARSER == null) {
                        synchronized (AlertStopped.class) {
                            if (PARSER == null) {
                                PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared frozen instance with an empty token.
         */
        public static AlertStopped getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same parser instance the GET_PARSER branch creates.
         */
        public static Parser<AlertStopped> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
