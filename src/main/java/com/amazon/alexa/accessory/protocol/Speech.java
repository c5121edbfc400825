/*
 * Generated from speech.proto in the form of protoc-gen-javalite 3.0 (for protobuf-lite 3.0.1).
 */
package com.amazon.alexa.accessory.protocol;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import com.amazon.alexa.accessory.protocol.Common.ErrorCode;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class for the speech messages and their state enum; all content lives in static nested
 * types, and the private constructor blocks instances.
 */
public final class Speech {
    private Speech() {
    }

    /**
     * Empty, because none of these messages declare extensions.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * States numbered 0 to 3 with IDLE as 0, so an unset state field reads as IDLE; UNRECOGNIZED
     * (-1) stands for any number outside that range.
     */
    public enum SpeechState implements Internal.EnumLite {
        IDLE(0),
        LISTENING(1),
        PROCESSING(2),
        SPEAKING(3),
        UNRECOGNIZED(-1);

        /**
         * Lets the runtime resolve numbers through forNumber; an unknown number gives null.
         */
        private static final Internal.EnumLiteMap<SpeechState> internalValueMap = new Internal.EnumLiteMap<SpeechState>() {
            public SpeechState findValueByNumber(int number) {
                return SpeechState.forNumber(number);
            }
        };
        private final int value;

        @Deprecated
        public static SpeechState valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number outside 0 to 3, including -1: forNumber(3) is SPEAKING,
         * forNumber(4) is null.
         */
        public static SpeechState forNumber(int value) {
            switch (value) {
                case 0:
                    return IDLE;
                case 1:
                    return LISTENING;
                case 2:
                    return PROCESSING;
                case 3:
                    return SPEAKING;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<SpeechState> internalGetValueMap() {
            return internalValueMap;
        }

        private SpeechState(int value2) {
            this.value = value2;
        }

        /**
         * For UNRECOGNIZED this returns -1.
         */
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Read-side view shared by Dialog and its Builder.
     */
    public interface DialogOrBuilder extends MessageLiteOrBuilder {
        int getId();
    }

    /**
     * Message carrying one unsigned 32-bit id in field 1; StartSpeech, StopSpeech, ProvideSpeech
     * and EndpointSpeech each embed it as their dialog field.
     */
    public static final class Dialog extends GeneratedMessageLite<Dialog, Dialog.Builder> implements DialogOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        /**
         * Shared empty Dialog with id 0; getDefaultInstance returns it, and so does getDialog in
         * the other messages when no dialog was set.
         */
        private static final Dialog DEFAULT_INSTANCE = new Dialog();
        /**
         * Created on the first GET_PARSER request; volatile for the double-checked lock there.
         */
        private static volatile Parser<Dialog> PARSER;
        /**
         * A Java int holding an unsigned 32-bit wire value, so ids above 2147483647 appear here as
         * negative numbers.
         */
        private int id_;

        static {
            // Once frozen, the default cannot be changed in place, and builders seeded from it
            // copy before writing.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Dialog() {
        }

        public int getId() {
            return id_;
        }

        /**
         * Only Builder.setId calls this, after copyOnWrite; any int is accepted.
         */
        private void setId(int value) {
            id_ = value;
        }

        /**
         * An id of 0 is the default and is not written, so a Dialog with id 0 serializes to no
         * bytes and parses back as id 0.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (id_ != 0) {
                output.writeUInt32(1, id_);
            }
        }

        /**
         * Cached in memoizedSerializedSize, with -1 meaning not computed. Id 5 takes 1 tag byte
         * and 1 varint byte, 2 bytes; id 300 needs a 2-byte varint, 3 bytes; a negative id read as
         * unsigned needs a 5-byte varint, 6 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (id_ != 0) {
                size += CodedOutputStream.computeUInt32Size(1, id_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parseFrom overloads hand DEFAULT_INSTANCE to the runtime as the template; malformed
         * data surfaces as InvalidProtocolBufferException, and stream overloads can also throw
         * IOException.
         */
        public static Dialog parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Dialog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Dialog parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Dialog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Dialog parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Dialog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Dialog parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Dialog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Dialog parseFrom(InputStream input) throws IOException {
            return (Dialog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Dialog parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Dialog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Dialog parseFrom(CodedInputStream input) throws IOException {
            return (Dialog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Dialog parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Dialog) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder shares the frozen default until setId copies it.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges prototype into a fresh builder; since id 0 counts as unset, the result matches
         * prototype exactly.
         */
        public static Builder newBuilder(Dialog prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static Dialog getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Dialog> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Getters read the current instance; setId copies it first, so messages already built stay
         * unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Dialog, Builder> implements DialogOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getId() {
                return instance.getId();
            }

            public Builder setId(int value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }
        }

        /**
         * Dispatch the protobuf-lite runtime uses to create, merge, parse and describe Dialog.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Dialog();
                // Non-null means initialized; Dialog has no required fields.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // A single int field leaves nothing to freeze.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // When merging, other's id replaces this one only if it is non-zero: 7 merged with
                // 0 stays 7, and 7 merged with 9 becomes 9.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Dialog other = (Dialog) arg1;
                    id_ = visitor.visitInt(id_ != 0, id_, other.id_ != 0, other.id_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tag 8 is field 1 with varint wire type (1 times 8 plus 0); 0 marks
                            // the end of input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // Reads the varint as an unsigned 32-bit value stored in an
                                    // int.
                                    id_ = input.readUInt32();
                                    break;
                                default:
                                    // Unknown fields are skipped and dropped; an end-group tag
                                    // also stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot declare checked exceptions; the
                        // runtime unwraps it, with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors become InvalidProtocolBufferException, so callers
                        // handle one type.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // The parsed id already sits in this instance; the returned default is not the
                    // result.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Checks before and inside the lock, so only one parser is built and later
                    // calls skip the lock.
                    if (PARSER == null) {
                        synchronized (Dialog.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<Dialog>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Requests outside the cases above are not supported.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read-side view shared by StartSpeech and its Builder.
     */
    public interface StartSpeechOrBuilder extends MessageLiteOrBuilder {
        boolean hasDialog();
        Dialog getDialog();
    }

    /**
     * Message whose only field is an optional nested Dialog under field number 3; presence is
     * tracked by the reference being non-null.
     */
    public static final class StartSpeech extends GeneratedMessageLite<StartSpeech, StartSpeech.Builder> implements StartSpeechOrBuilder {
        /**
         * Field 3 with length-delimited wire type gives tag 26 (3 times 8 plus 2), the case
         * matched in the parser below.
         */
        public static final int DIALOG_FIELD_NUMBER = 3;
        private static final StartSpeech DEFAULT_INSTANCE = new StartSpeech();
        private static volatile Parser<StartSpeech> PARSER;
        /**
         * Null means the dialog was never set; hasDialog reports that, and getDialog substitutes
         * the default.
         */
        private Dialog dialog_;

        static {
            // Freezes the shared default, so builders must copy before changing it.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private StartSpeech() {
        }

        public boolean hasDialog() {
            return dialog_ != null;
        }

        /**
         * Never returns null: an unset dialog reads as the default Dialog with id 0, so only
         * hasDialog can tell unset apart from an explicit id 0.
         */
        public Dialog getDialog() {
            return dialog_ == null ? Dialog.getDefaultInstance() : dialog_;
        }

        /**
         * Reached only from Builder.setDialog after copyOnWrite; null is rejected because a null
         * reference is how this class records unset.
         */
        private void setDialog(Dialog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            dialog_ = value;
        }

        private void setDialog(Dialog.Builder builderForValue) {
            // Takes the result of build(), so later setter calls on builderForValue copy first and
            // do not reach this message.
            dialog_ = builderForValue.build();
        }

        /**
         * Writes the dialog whenever it is set, even with id 0, which then becomes an empty nested
         * message of 2 bytes: tag and zero length.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (dialog_ != null) {
                output.writeMessage(3, getDialog());
            }
        }

        /**
         * Cached with -1 meaning not computed. A dialog with id 5 costs 1 tag byte, 1 length byte
         * and 2 bytes of Dialog, 4 bytes in total; an unset dialog costs 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (dialog_ != null) {
                size += CodedOutputStream.computeMessageSize(3, getDialog());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * The parseFrom overloads all delegate to the runtime with DEFAULT_INSTANCE as the
         * template and throw InvalidProtocolBufferException on malformed data.
         */
        public static StartSpeech parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (StartSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartSpeech parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (StartSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartSpeech parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (StartSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StartSpeech parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (StartSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StartSpeech parseFrom(InputStream input) throws IOException {
            return (StartSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StartSpeech parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StartSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StartSpeech parseFrom(CodedInputStream input) throws IOException {
            return (StartSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StartSpeech parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StartSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * New builder starting from the empty default, with no dialog.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges prototype into a fresh builder; a set dialog is carried over even when its id is
         * 0.
         */
        public static Builder newBuilder(StartSpeech prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static StartSpeech getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StartSpeech> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Wraps a StartSpeech instance; each setter copies on write first, so built messages stay
         * unchanged.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<StartSpeech, Builder> implements StartSpeechOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDialog() {
                return instance.hasDialog();
            }

            public Dialog getDialog() {
                return instance.getDialog();
            }

            public Builder setDialog(Dialog value) {
                copyOnWrite();
                instance.setDialog(value);
                return this;
            }

            public Builder setDialog(Dialog.Builder builderForValue) {
                copyOnWrite();
                instance.setDialog(builderForValue);
                return this;
            }
        }

        /**
         * Runtime dispatch for creating, merging, parsing and describing StartSpeech.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StartSpeech();
                // Non-null means initialized; no field here is required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // No collections to freeze; the dialog reference is left as it is.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // When merging, a dialog in other is merged into this one field by field instead
                // of replacing it, so dialog id 7 merged with id 0 keeps 7; with no dialog here,
                // other's is taken.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StartSpeech other = (StartSpeech) arg1;
                    dialog_ = visitor.visitMessage(dialog_, other.dialog_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 26:
                                    // If field 3 occurs more than once, the new dialog is merged
                                    // into a copy of the earlier one, so a later id of 0 keeps the
                                    // earlier id.
                                    Dialog.Builder dialogBuilder = dialog_ != null ? dialog_.toBuilder() : null;
                                    dialog_ = input.readMessage(Dialog.parser(), extensionRegistry);
                                    if (dialogBuilder != null) {
                                        dialogBuilder.mergeFrom(dialog_);
                                        // buildPartial skips the initialization check, which
                                        // Dialog would pass anyway.
                                        dialog_ = dialogBuilder.buildPartial();
                                    }
                                    break;
                                default:
                                    // Unknown fields are dropped; an end-group tag also stops the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the
                        // runtime unwraps it, with the partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are reported as InvalidProtocolBufferException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // The parsed dialog lives in this instance; the returned default carries no
                    // parse data.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lock: at most one parser is created, and later calls read it
                    // without locking.
                    if (PARSER == null) {
                        synchronized (StartSpeech.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<StartSpeech>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Unsupported requests fail here.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read-side view shared by StopSpeech and its Builder.
     */
    public interface StopSpeechOrBuilder extends MessageLiteOrBuilder {
        int getErrorCodeValue();
        ErrorCode getErrorCode();
        boolean hasDialog();
        Dialog getDialog();
    }

    /**
     * Message with an error code number in field 1 and an optional Dialog in field 2.
     */
    public static final class StopSpeech extends GeneratedMessageLite<StopSpeech, StopSpeech.Builder> implements StopSpeechOrBuilder {
        public static final int ERROR_CODE_FIELD_NUMBER = 1;
        public static final int DIALOG_FIELD_NUMBER = 2;
        private static final StopSpeech DEFAULT_INSTANCE = new StopSpeech();
        private static volatile Parser<StopSpeech> PARSER;
        /**
         * Raw ErrorCode number; 0 is SUCCESS, so a stop with no code set reads as success.
         */
        private int errorCode_;
        /**
         * Null means no dialog was set; getDialog then returns the default.
         */
        private Dialog dialog_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private StopSpeech() {
        }

        public int getErrorCodeValue() {
            return errorCode_;
        }

        /**
         * Unknown numbers, for example 12, read as UNRECOGNIZED here while getErrorCodeValue still
         * returns 12.
         */
        public ErrorCode getErrorCode() {
            ErrorCode result = ErrorCode.forNumber(errorCode_);
            return result == null ? ErrorCode.UNRECOGNIZED : result;
        }

        /**
         * Any int is accepted and written unchanged, so unknown codes can be passed on.
         */
        private void setErrorCodeValue(int value) {
            errorCode_ = value;
        }

        /**
         * Stores the constant's number; null is rejected.
         */
        private void setErrorCode(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            errorCode_ = value.getNumber();
        }

        public boolean hasDialog() {
            return dialog_ != null;
        }

        /**
         * Returns the default Dialog with id 0 rather than null when none is set; use hasDialog to
         * tell the cases apart.
         */
        public Dialog getDialog() {
            return dialog_ == null ? Dialog.getDefaultInstance() : dialog_;
        }

        /**
         * Null is rejected because null is how this class records an unset dialog.
         */
        private void setDialog(Dialog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            dialog_ = value;
        }

        private void setDialog(Dialog.Builder builderForValue) {
            // Uses build() on the given builder, so its later changes do not reach this message.
            dialog_ = builderForValue.build();
        }

        /**
         * Fields are written in number order, and the code is left out when it is 0, so a
         * StopSpeech with SUCCESS and no dialog serializes to nothing.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (errorCode_ != 0) {
                output.writeEnum(1, errorCode_);
            }
            if (dialog_ != null) {
                output.writeMessage(2, getDialog());
            }
        }

        /**
         * Cached with -1 meaning not computed. BUSY (7) plus a dialog with id 5 gives 2 bytes for
         * field 1 and 4 bytes for field 2, 6 bytes in total.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (errorCode_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, errorCode_);
            }
            if (dialog_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getDialog());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * The parseFrom overloads delegate to the runtime with DEFAULT_INSTANCE as the template.
         */
        public static StopSpeech parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (StopSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StopSpeech parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (StopSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StopSpeech parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (StopSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static StopSpeech parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (StopSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static StopSpeech parseFrom(InputStream input) throws IOException {
            return (StopSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StopSpeech parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StopSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static StopSpeech parseFrom(CodedInputStream input) throws IOException {
            return (StopSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static StopSpeech parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (StopSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * New builder starting with code 0 and no dialog.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies prototype into a fresh builder; a SUCCESS code counts as unset and stays 0.
         */
        public static Builder newBuilder(StopSpeech prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static StopSpeech getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<StopSpeech> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Setters copy the wrapped message before changing it, so messages from earlier build()
         * calls are not affected.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<StopSpeech, Builder> implements StopSpeechOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getErrorCodeValue() {
                return instance.getErrorCodeValue();
            }

            public ErrorCode getErrorCode() {
                return instance.getErrorCode();
            }

            public Builder setErrorCodeValue(int value) {
                copyOnWrite();
                instance.setErrorCodeValue(value);
                return this;
            }

            public Builder setErrorCode(ErrorCode value) {
                copyOnWrite();
                instance.setErrorCode(value);
                return this;
            }

            public boolean hasDialog() {
                return instance.hasDialog();
            }

            public Dialog getDialog() {
                return instance.getDialog();
            }

            public Builder setDialog(Dialog value) {
                copyOnWrite();
                instance.setDialog(value);
                return this;
            }

            public Builder setDialog(Dialog.Builder builderForValue) {
                copyOnWrite();
                instance.setDialog(builderForValue);
                return this;
            }
        }

        /**
         * Runtime dispatch for StopSpeech, covering creation, merging, parsing and parser lookup.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new StopSpeech();
                // Non-null means initialized; nothing here is required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    StopSpeech other = (StopSpeech) arg1;
                    // When merging, a non-zero code in other wins, and SUCCESS (0) in other leaves
                    // this code alone: BUSY merged with SUCCESS stays BUSY.
                    errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_, other.errorCode_ != 0, other.errorCode_);
                    // Dialogs present on both sides are merged; a dialog present only in other is
                    // taken over.
                    dialog_ = visitor.visitMessage(dialog_, other.dialog_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tag 8 is field 1 as a varint, 18 is field 2 length-delimited (2
                            // times 8 plus 2), and 0 ends the input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // Keeps the raw number, so codes unknown to ErrorCode survive
                                    // parsing.
                                    errorCode_ = input.readEnum();
                                    break;
                                case 18:
                                    // A repeated field 2 is merged into the dialog already read
                                    // instead of replacing it.
                                    Dialog.Builder dialogBuilder = dialog_ != null ? dialog_.toBuilder() : null;
                                    dialog_ = input.readMessage(Dialog.parser(), extensionRegistry);
                                    if (dialogBuilder != null) {
                                        dialogBuilder.mergeFrom(dialog_);
                                        dialog_ = dialogBuilder.buildPartial();
                                    }
                                    break;
                                default:
                                    // Unknown fields are dropped; an end-group tag also ends the
                                    // loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped to fit the unchecked dynamicMethod signature, carrying the
                        // partly read message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are turned into InvalidProtocolBufferException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Parsed values are already in this instance; the returned default is not the
                    // result.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Only one parser is created; once set, it is read without locking.
                    if (PARSER == null) {
                        synchronized (StopSpeech.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<StopSpeech>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read-side view shared by ProvideSpeech and its Builder.
     */
    public interface ProvideSpeechOrBuilder extends MessageLiteOrBuilder {
        boolean hasDialog();
        Dialog getDialog();
    }

    /**
     * Message holding only an optional Dialog in field 1.
     */
    public static final class ProvideSpeech extends GeneratedMessageLite<ProvideSpeech, ProvideSpeech.Builder> implements ProvideSpeechOrBuilder {
        /**
         * Field 1 with length-delimited wire type gives tag 10 in the parser below.
         */
        public static final int DIALOG_FIELD_NUMBER = 1;
        private static final ProvideSpeech DEFAULT_INSTANCE = new ProvideSpeech();
        private static volatile Parser<ProvideSpeech> PARSER;
        private Dialog dialog_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ProvideSpeech() {
        }

        /**
         * True once a dialog was set or parsed, even if that dialog has id 0.
         */
        public boolean hasDialog() {
            return dialog_ != null;
        }

        public Dialog getDialog() {
            // Falls back to the default Dialog, so callers never see null.
            return dialog_ == null ? Dialog.getDefaultInstance() : dialog_;
        }

        /**
         * Null is rejected because a null reference is how this class records unset.
         */
        private void setDialog(Dialog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            dialog_ = value;
        }

        private void setDialog(Dialog.Builder builderForValue) {
            // Stores the result of build(), so later edits to builderForValue are not seen here.
            dialog_ = builderForValue.build();
        }

        /**
         * A set dialog is always written, and an empty one still costs 2 bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (dialog_ != null) {
                output.writeMessage(1, getDialog());
            }
        }

        /**
         * Cached, with -1 meaning not computed; a dialog with id 300 costs 1 tag byte, 1 length
         * byte and 3 bytes of Dialog, 5 bytes in total.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (dialog_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getDialog());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parseFrom overloads delegate to the runtime with DEFAULT_INSTANCE as the template.
         */
        public static ProvideSpeech parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ProvideSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ProvideSpeech parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ProvideSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProvideSpeech parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ProvideSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ProvideSpeech parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ProvideSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProvideSpeech parseFrom(InputStream input) throws IOException {
            return (ProvideSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ProvideSpeech parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ProvideSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ProvideSpeech parseFrom(CodedInputStream input) throws IOException {
            return (ProvideSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ProvideSpeech parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ProvideSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges prototype into a fresh builder, carrying over its dialog if one is set.
         */
        public static Builder newBuilder(ProvideSpeech prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static ProvideSpeech getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ProvideSpeech> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Setters call copyOnWrite before changing the wrapped instance, so built messages stay
         * fixed.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ProvideSpeech, Builder> implements ProvideSpeechOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDialog() {
                return instance.hasDialog();
            }

            public Dialog getDialog() {
                return instance.getDialog();
            }

            public Builder setDialog(Dialog value) {
                copyOnWrite();
                instance.setDialog(value);
                return this;
            }

            public Builder setDialog(Dialog.Builder builderForValue) {
                copyOnWrite();
                instance.setDialog(builderForValue);
                return this;
            }
        }

        /**
         * Runtime dispatch for ProvideSpeech.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ProvideSpeech();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ProvideSpeech other = (ProvideSpeech) arg1;
                    // When merging, dialogs on both sides are merged field by field; one present
                    // only in other is taken.
                    dialog_ = visitor.visitMessage(dialog_, other.dialog_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // A second occurrence of field 1 is merged into the dialog
                                    // already read, so its non-zero id wins and a zero id keeps
                                    // the earlier one.
                                    Dialog.Builder dialogBuilder = dialog_ != null ? dialog_.toBuilder() : null;
                                    dialog_ = input.readMessage(Dialog.parser(), extensionRegistry);
                                    if (dialogBuilder != null) {
                                        dialogBuilder.mergeFrom(dialog_);
                                        dialog_ = dialogBuilder.buildPartial();
                                    }
                                    break;
                                default:
                                    // Unknown fields are skipped and dropped; an end-group tag
                                    // stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped for the unchecked dynamicMethod signature; the runtime unwraps
                        // it, with the partly read message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O errors are converted to InvalidProtocolBufferException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lock, so only one parser is built.
                    if (PARSER == null) {
                        synchronized (ProvideSpeech.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ProvideSpeech>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read-side view shared by EndpointSpeech and its Builder.
     */
    public interface EndpointSpeechOrBuilder extends MessageLiteOrBuilder {
        boolean hasDialog();
        Dialog getDialog();
    }

    /**
     * Same layout as ProvideSpeech, one optional Dialog in field 1, so the encodings of the two
     * messages cannot be told apart from the bytes alone.
     */
    public static final class EndpointSpeech extends GeneratedMessageLite<EndpointSpeech, EndpointSpeech.Builder> implements EndpointSpeechOrBuilder {
        public static final int DIALOG_FIELD_NUMBER = 1;
        private static final EndpointSpeech DEFAULT_INSTANCE = new EndpointSpeech();
        private static volatile Parser<EndpointSpeech> PARSER;
        private Dialog dialog_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private EndpointSpeech() {
        }

        public boolean hasDialog() {
            // Distinguishes an explicitly set dialog, even with id 0, from none at all.
            return dialog_ != null;
        }

        public Dialog getDialog() {
            // Returns the default Dialog with id 0 when none is set, never null.
            return dialog_ == null ? Dialog.getDefaultInstance() : dialog_;
        }

        /**
         * Null is rejected because a null reference is how this class records unset.
         */
        private void setDialog(Dialog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            dialog_ = value;
        }

        private void setDialog(Dialog.Builder builderForValue) {
            // Takes the result of build(), so later edits to builderForValue do not change this
            // message.
            dialog_ = builderForValue.build();
        }

        /**
         * Written whenever set; an empty dialog still produces tag and zero length.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (dialog_ != null) {
                output.writeMessage(1, getDialog());
            }
        }

        /**
         * Cached, with -1 meaning not computed; a dialog with id 0 still costs 2 bytes, while no
         * dialog costs 0.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (dialog_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getDialog());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parseFrom overloads delegate to the runtime with DEFAULT_INSTANCE as the template.
         */
        public static EndpointSpeech parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (EndpointSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EndpointSpeech parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (EndpointSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EndpointSpeech parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (EndpointSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static EndpointSpeech parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (EndpointSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static EndpointSpeech parseFrom(InputStream input) throws IOException {
            return (EndpointSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EndpointSpeech parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (EndpointSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static EndpointSpeech parseFrom(CodedInputStream input) throws IOException {
            return (EndpointSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static EndpointSpeech parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (EndpointSpeech) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies prototype's dialog, if set, into a fresh builder.
         */
        public static Builder newBuilder(EndpointSpeech prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static EndpointSpeech getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<EndpointSpeech> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Setters copy on write, so messages from earlier build() calls keep their values.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<EndpointSpeech, Builder> implements EndpointSpeechOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public boolean hasDialog() {
                return instance.hasDialog();
            }

            public Dialog getDialog() {
                return instance.getDialog();
            }

            public Builder setDialog(Dialog value) {
                copyOnWrite();
                instance.setDialog(value);
                return this;
            }

            public Builder setDialog(Dialog.Builder builderForValue) {
                copyOnWrite();
                instance.setDialog(builderForValue);
                return this;
            }
        }

        /**
         * Runtime dispatch for EndpointSpeech.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new EndpointSpeech();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    EndpointSpeech other = (EndpointSpeech) arg1;
                    // Merging combines dialogs from both sides, or takes other's when this one has
                    // none.
                    dialog_ = visitor.visitMessage(dialog_, other.dialog_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10:
                                    // A repeated field 1 is merged into the dialog already read
                                    // rather than replacing it.
                                    Dialog.Builder dialogBuilder = dialog_ != null ? dialog_.toBuilder() : null;
                                    dialog_ = input.readMessage(Dialog.parser(), extensionRegistry);
                                    if (dialogBuilder != null) {
                                        dialogBuilder.mergeFrom(dialog_);
                                        dialog_ = dialogBuilder.buildPartial();
                                    }
                                    break;
                                default:
                                    // Unknown fields are dropped; an end-group tag ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped because dynamicMethod cannot throw checked exceptions; the
                        // partly read message is attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are reported as InvalidProtocolBufferException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // At most one parser is created; later calls skip the lock.
                    if (PARSER == null) {
                        synchronized (EndpointSpeech.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<EndpointSpeech>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read-side view shared by NotifySpeechState and its Builder.
     */
    public interface NotifySpeechStateOrBuilder extends MessageLiteOrBuilder {
        int getStateValue();
        SpeechState getState();
    }

    /**
     * Message reporting a single speech state number in field 1.
     */
    public static final class NotifySpeechState extends GeneratedMessageLite<NotifySpeechState, NotifySpeechState.Builder> implements NotifySpeechStateOrBuilder {
        public static final int STATE_FIELD_NUMBER = 1;
        private static final NotifySpeechState DEFAULT_INSTANCE = new NotifySpeechState();
        private static volatile Parser<NotifySpeechState> PARSER;
        /**
         * Raw state number; 0 is IDLE, so an unset state reads as IDLE.
         */
        private int state_;

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private NotifySpeechState() {
        }

        public int getStateValue() {
            return state_;
        }

        /**
         * Unknown numbers such as 4 come back as UNRECOGNIZED, while getStateValue keeps 4.
         */
        public SpeechState getState() {
            SpeechState result = SpeechState.forNumber(state_);
            return result == null ? SpeechState.UNRECOGNIZED : result;
        }

        /**
         * No range check, so unknown numbers can be sent on unchanged.
         */
        private void setStateValue(int value) {
            state_ = value;
        }

        /**
         * Stores the constant's number; null is rejected.
         */
        private void setState(SpeechState value) {
            if (value == null) {
                throw new NullPointerException();
            }
            state_ = value.getNumber();
        }

        /**
         * IDLE is 0 and is not written, so a message in IDLE serializes to zero bytes and still
         * parses back as IDLE.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (state_ != 0) {
                output.writeEnum(1, state_);
            }
        }

        /**
         * Cached, with -1 meaning not computed. SPEAKING (3) takes 1 tag byte and 1 varint byte, 2
         * bytes; a negative number is encoded like an int32 and takes a 10-byte varint, 11 bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (state_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, state_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * All parseFrom overloads delegate to the runtime with DEFAULT_INSTANCE as the template.
         */
        public static NotifySpeechState parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (NotifySpeechState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifySpeechState parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NotifySpeechState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifySpeechState parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (NotifySpeechState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NotifySpeechState parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (NotifySpeechState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotifySpeechState parseFrom(InputStream input) throws IOException {
            return (NotifySpeechState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifySpeechState parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (NotifySpeechState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NotifySpeechState parseFrom(CodedInputStream input) throws IOException {
            return (NotifySpeechState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NotifySpeechState parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (NotifySpeechState) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies prototype's state into a fresh builder; IDLE counts as unset and stays 0.
         */
        public static Builder newBuilder(NotifySpeechState prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static NotifySpeechState getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<NotifySpeechState> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Setters copy the wrapped message first, so messages already built keep their state.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<NotifySpeechState, Builder> implements NotifySpeechStateOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getStateValue() {
                return instance.getStateValue();
            }

            public SpeechState getState() {
                return instance.getState();
            }

            public Builder setStateValue(int value) {
                copyOnWrite();
                instance.setStateValue(value);
                return this;
            }

            public Builder setState(SpeechState value) {
                copyOnWrite();
                instance.setState(value);
                return this;
            }
        }

        /**
         * Runtime dispatch for NotifySpeechState.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new NotifySpeechState();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NotifySpeechState other = (NotifySpeechState) arg1;
                    // When merging, a non-zero state in other wins; IDLE in other leaves this
                    // state alone, so LISTENING merged with IDLE stays LISTENING.
                    state_ = visitor.visitInt(state_ != 0, state_, other.state_ != 0, other.state_);
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Tag 8 is field 1 as a varint; 0 ends the input.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8:
                                    // Keeps the raw number, so states unknown to SpeechState
                                    // survive parsing.
                                    state_ = input.readEnum();
                                    break;
                                default:
                                    // Unknown fields are skipped and dropped; an end-group tag
                                    // stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped for the unchecked dynamicMethod signature, carrying the partly
                        // read message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // I/O errors are converted to InvalidProtocolBufferException.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Double-checked lock, so only one parser is created and later reads skip the
                    // lock.
                    if (PARSER == null) {
                        synchronized (NotifySpeechState.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<NotifySpeechState>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
