/*
 * Generated from accessories.proto in the form of protoc-gen-javalite 3.0 (for protobuf-lite 3.0.1).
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

import com.amazon.alexa.accessory.protocol.Central.CentralInformation;
import com.amazon.alexa.accessory.protocol.Common.ErrorCode;
import com.amazon.alexa.accessory.protocol.Speech.Dialog;
import com.amazon.alexa.accessory.protocol.Speech.EndpointSpeech;
import com.amazon.alexa.accessory.protocol.Speech.NotifySpeechState;
import com.amazon.alexa.accessory.protocol.Speech.ProvideSpeech;
import com.amazon.alexa.accessory.protocol.Speech.StartSpeech;
import com.amazon.alexa.accessory.protocol.Speech.StopSpeech;
import com.amazon.alexa.accessory.protocol.System.SynchronizeSettings;
import sony.wena.alexa.protocol.Accounts.Logout;
import sony.wena.alexa.protocol.Alerts.AlertStarted;
import sony.wena.alexa.protocol.Alerts.AlertStopped;
import sony.wena.alexa.protocol.Alerts.DeleteAlert;
import sony.wena.alexa.protocol.Alerts.SetAlert;
import sony.wena.alexa.protocol.Captions.Caption;
import sony.wena.alexa.protocol.Notifications.ClearIndicator;
import sony.wena.alexa.protocol.Notifications.SetIndicator;

import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the wire types for one control channel. A Command enum numbers the operations. A Response
 * message carries an error code plus at most one reply body. A ControlEnvelope pairs a command
 * number with at most one typed payload. The messages serialize themselves through writeTo and
 * getSerializedSize. They parse through the MERGE_FROM_STREAM branch of dynamicMethod, which the
 * protobuf lite runtime runs from the parseFrom overloads.
 */
public final class Accessories {
    /**
     * Private, so the holder is never instantiated; everything inside it is static.
     */
    private Accessories() {
    }

    /**
     * The body is empty: no extension is declared here, so the registry passed in is left
     * unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Operation codes carried in ControlEnvelope field 1. Most numbers equal the ControlEnvelope
     * payload field for the same operation, for example START_SPEECH 11 and payload case 11.
     * Nothing ties the two together when a message is built or parsed.
     */
    public enum Command implements Internal.EnumLite {
        /**
         * Zero is the proto3 default, so an envelope whose command is NONE writes no command field
         * at all.
         */
        NONE(0),
        PROVIDE_SPEECH(10),
        START_SPEECH(11),
        STOP_SPEECH(12),
        ENDPOINT_SPEECH(13),
        NOTIFY_SPEECH_STATE(14),
        SYNCHRONIZE_SETTINGS(50),
        /**
         * GET_STATE and GET_CENTRAL_INFORMATION have no payload field of their own in
         * ControlEnvelope. An envelope with either command holds some other payload or none.
         */
        GET_STATE(100),
        GET_CENTRAL_INFORMATION(103),
        /**
         * CAPTION here matches payload case CAPTIONS, field 200, by number only.
         */
        CAPTION(200),
        SET_ALERT(201),
        DELETE_ALERT(202),
        ALERT_STARTED(203),
        ALERT_STOPPED(204),
        SET_INDICATOR(205),
        CLEAR_INDICATOR(206),
        LOGOUT(207),
        /**
         * -1 is not a wire number. getCommand returns UNRECOGNIZED when command_ holds a number
         * that forNumber does not map, but forNumber itself never returns it.
         */
        UNRECOGNIZED(-1);

        /**
         * Lookup handed to the runtime through internalGetValueMap. It delegates to forNumber, so
         * an unknown number yields null rather than UNRECOGNIZED.
         */
        private static final Internal.EnumLiteMap<Command> internalValueMap = new Internal.EnumLiteMap<Command>() {
            public Command findValueByNumber(int number) {
                return Command.forNumber(number);
            }
        };
        /**
         * The wire number passed to each constant's constructor and returned by getNumber.
         */
        private final int value;

        /**
         * Only an alias of forNumber. Unlike Enum.valueOf(String), it takes a number and returns
         * null for numbers it does not know.
         */
        @Deprecated
        public static Command valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a wire number back to a constant. Any other value, -1 included, gives null rather
         * than UNRECOGNIZED, so callers must handle null. Example: 103 gives
         * GET_CENTRAL_INFORMATION and 101 gives null.
         */
        public static Command forNumber(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 10:
                    return PROVIDE_SPEECH;
                case 11:
                    return START_SPEECH;
                case 12:
                    return STOP_SPEECH;
                case 13:
                    return ENDPOINT_SPEECH;
                case 14:
                    return NOTIFY_SPEECH_STATE;
                case 50:
                    return SYNCHRONIZE_SETTINGS;
                case 100:
                    return GET_STATE;
                case 103:
                    return GET_CENTRAL_INFORMATION;
                case 200:
                    return CAPTION;
                case 201:
                    return SET_ALERT;
                case 202:
                    return DELETE_ALERT;
                case 203:
                    return ALERT_STARTED;
                case 204:
                    return ALERT_STOPPED;
                case 205:
                    return SET_INDICATOR;
                case 206:
                    return CLEAR_INDICATOR;
                case 207:
                    return LOGOUT;
                // Gaps such as 1 to 9, 15 to 49, 51 to 99 and 101 all fall through to this branch.
                default:
                    return null;
            }
        }

        /**
         * Exposed so the runtime can turn parsed numbers into constants without calling forNumber
         * directly.
         */
        public static Internal.EnumLiteMap<Command> internalGetValueMap() {
            return internalValueMap;
        }

        private Command(int value2) {
            this.value = value2;
        }

        /**
         * Returns the number used on the wire; for UNRECOGNIZED this is -1.
         */
        public final int getNumber() {
            return this.value;
        }
    }

    /**
     * Read-only view that both Response and its Builder implement, so code can read either one
     * without caring which it holds.
     */
    public interface ResponseOrBuilder extends MessageLiteOrBuilder {
        int getErrorCodeValue();
        ErrorCode getErrorCode();
        CentralInformation getCentralInformation();
        Dialog getDialog();
    }

    /**
     * Carries an error code in field 1 and a oneof payload that holds either CentralInformation
     * (field 13) or Dialog (field 14). Setting one payload drops the other. The getter for a case
     * that is not held returns the nested type's default instance instead of null.
     */
    public static final class Response extends GeneratedMessageLite<Response, Response.Builder> implements ResponseOrBuilder {
        /**
         * Field numbers become wire tags as number times 8 plus the wire type. Field 1 as a varint
         * gives tag 8. Fields 13 and 14 as length-delimited messages give 106 and 114, the values
         * that MERGE_FROM_STREAM switches on.
         */
        public static final int ERROR_CODE_FIELD_NUMBER = 1;
        public static final int CENTRAL_INFORMATION_FIELD_NUMBER = 13;
        public static final int DIALOG_FIELD_NUMBER = 14;
        /**
         * Shared empty message. It serves as the parse prototype, as the builder's starting point,
         * and as the value ControlEnvelope.getResponse returns when no Response payload is set.
         */
        private static final Response DEFAULT_INSTANCE = new Response();
        /**
         * Created on the first GET_PARSER request. It is volatile so that the double-checked lock
         * there hands a fully built parser to other threads.
         */
        private static volatile Parser<Response> PARSER;
        /**
         * Raw enum number, kept as an int so that a value unknown to ErrorCode still survives a
         * parse and a rewrite unchanged.
         */
        private int errorCode_;
        /**
         * Which payload field payload_ holds: 0 for none, otherwise 13 or 14. The setters and the
         * stream parser change both fields together, so the casts in the getters and in writeTo
         * match the stored object.
         */
        private int payloadCase_ = 0;
        private Object payload_;

        static {
            // Marked immutable at class load, before any builder or parser uses it as a prototype.
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Private: instances come from newBuilder, from the parsers or from the
         * NEW_MUTABLE_INSTANCE branch.
         */
        private Response() {
        }

        /**
         * Names the state of the oneof. Each number equals the payload field number, and 0 means
         * nothing is set.
         */
        public enum PayloadCase implements Internal.EnumLite {
            CENTRAL_INFORMATION(13),
            DIALOG(14),
            PAYLOAD_NOT_SET(0);

            private final int value;

            private PayloadCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static PayloadCase valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null for any number other than 13, 14 or 0. payloadCase_ is only ever
             * assigned one of those three values, so getPayloadCase does not return null.
             */
            public static PayloadCase forNumber(int value) {
                switch (value) {
                    case 13:
                        return CENTRAL_INFORMATION;
                    case 14:
                        return DIALOG;
                    case 0:
                        return PAYLOAD_NOT_SET;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }

        /**
         * Decodes payloadCase_. Callers switch on the result to learn which getter holds real data
         * rather than a default.
         */
        public PayloadCase getPayloadCase() {
            return PayloadCase.forNumber(payloadCase_);
        }

        /**
         * Resets both oneof fields, so every payload getter falls back to its default instance and
         * getPayloadCase reports PAYLOAD_NOT_SET.
         */
        private void clearPayload() {
            payloadCase_ = 0;
            payload_ = null;
        }

        /**
         * Returns the stored number as it is, including values that ErrorCode does not define.
         */
        public int getErrorCodeValue() {
            return errorCode_;
        }

        /**
         * Never returns null. A stored number that ErrorCode.forNumber cannot map comes back as
         * UNRECOGNIZED; the raw value stays readable through getErrorCodeValue.
         */
        public ErrorCode getErrorCode() {
            ErrorCode result = ErrorCode.forNumber(errorCode_);
            return result == null ? ErrorCode.UNRECOGNIZED : result;
        }

        /**
         * Stores any int without checking it, so getErrorCode may later report UNRECOGNIZED for
         * it.
         */
        private void setErrorCodeValue(int value) {
            errorCode_ = value;
        }

        /**
         * Rejects null with NullPointerException, then stores the constant's wire number.
         */
        private void setErrorCode(ErrorCode value) {
            if (value == null) {
                throw new NullPointerException();
            }
            errorCode_ = value.getNumber();
        }

        /**
         * Returns the payload only when case 13 is set. With no payload, or with a Dialog set, it
         * returns the empty default of CentralInformation, so an empty result does not prove the
         * field was sent.
         */
        public CentralInformation getCentralInformation() {
            if (payloadCase_ == 13) {
                return (CentralInformation) payload_;
            }
            return CentralInformation.getDefaultInstance();
        }

        /**
         * Replaces any current payload. Calling this after setDialog discards the Dialog, and
         * getDialog then returns its default.
         */
        private void setCentralInformation(CentralInformation value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 13;
        }

        /**
         * Stores the message built from the builder at this moment. Unlike the other overload
         * there is no explicit null check, so a null builder fails on the build() call with
         * NullPointerException.
         */
        private void setCentralInformation(CentralInformation.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 13;
        }

        /**
         * Mirror of getCentralInformation for case 14: any other state yields the default instance
         * of Dialog.
         */
        public Dialog getDialog() {
            if (payloadCase_ == 14) {
                return (Dialog) payload_;
            }
            return Dialog.getDefaultInstance();
        }

        /**
         * Same rule as setCentralInformation: afterwards the oneof holds the Dialog and the
         * previous payload is released.
         */
        private void setDialog(Dialog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 14;
        }

        private void setDialog(Dialog.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 14;
        }

        /**
         * Writes fields in ascending field-number order and leaves out the error code when it is
         * 0, the proto3 default. At most one payload branch runs, since payloadCase_ holds a
         * single value.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (errorCode_ != 0) {
                output.writeEnum(1, errorCode_);
            }
            if (payloadCase_ == 13) {
                output.writeMessage(13, (CentralInformation) payload_);
            }
            if (payloadCase_ == 14) {
                output.writeMessage(14, (Dialog) payload_);
            }
        }

        /**
         * Must count exactly the bytes that writeTo emits. The result is cached in the inherited
         * memoizedSerializedSize, where -1 means not yet computed. Example: raw error code 2 and
         * no payload gives one byte for tag 8 plus one for the value, 2 in total.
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
            if (payloadCase_ == 13) {
                size += CodedOutputStream.computeMessageSize(13, (CentralInformation) payload_);
            }
            if (payloadCase_ == 14) {
                size += CodedOutputStream.computeMessageSize(14, (Dialog) payload_);
            }
            // Stored so that later calls skip the recount. This includes the size query
            // writeMessage makes when this Response is nested in a ControlEnvelope.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload gives DEFAULT_INSTANCE to the runtime as the prototype. The
         * runtime creates a fresh instance and fills it through MERGE_FROM_STREAM; malformed input
         * comes out as InvalidProtocolBufferException.
         */
        public static Response parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Response) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is passed on to the nested message parsers. This file declares no
         * extensions, so an empty registry changes nothing for Response itself.
         */
        public static Response parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Response) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Byte-array input. An empty array parses to a Response with every field at its default,
         * because the first readTag returns 0.
         */
        public static Response parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Response) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Response parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Response) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message and may fail with IOException on the read
         * itself.
         */
        public static Response parseFrom(InputStream input) throws IOException {
            return (Response) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Response) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream that the caller supplies, stopping at its end or at a tag
         * of 0.
         */
        public static Response parseFrom(CodedInputStream input) throws IOException {
            return (Response) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Response parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Response) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * A builder that starts from the empty default. The default itself is not altered, because
         * the builder copies before its first write.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the prototype in, so the builder takes the prototype's non-zero
         * error code and its payload, if it has one.
         */
        public static Builder newBuilder(Response prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        public static Response getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Returns the same lazily created parser that GET_PARSER hands out.
         */
        public static Parser<Response> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable front for Response. Each setter first calls copyOnWrite, so a message already
         * produced by build() stays unchanged, and then forwards to the private setter on the
         * working instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<Response, Builder> implements ResponseOrBuilder {
            /**
             * Private: builders come from newBuilder or from the NEW_BUILDER branch.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * The getters read straight from the working instance, with no copy.
             */
            public int getErrorCodeValue() {
                return instance.getErrorCodeValue();
            }

            public ErrorCode getErrorCode() {
                return instance.getErrorCode();
            }

            /**
             * Lets callers store an error number that ErrorCode does not list. copyOnWrite runs
             * before the write.
             */
            public Builder setErrorCodeValue(int value) {
                copyOnWrite();
                instance.setErrorCodeValue(value);
                return this;
            }

            /**
             * The private setter rejects null only after the copy has been made.
             */
            public Builder setErrorCode(ErrorCode value) {
                copyOnWrite();
                instance.setErrorCode(value);
                return this;
            }

            /**
             * Reflects the most recent payload setter called on this builder.
             */
            public PayloadCase getPayloadCase() {
                return instance.getPayloadCase();
            }

            public CentralInformation getCentralInformation() {
                return instance.getCentralInformation();
            }

            /**
             * Sets case 13 and drops any Dialog set earlier on this builder.
             */
            public Builder setCentralInformation(CentralInformation value) {
                copyOnWrite();
                instance.setCentralInformation(value);
                return this;
            }

            public Builder setCentralInformation(CentralInformation.Builder builderForValue) {
                copyOnWrite();
                instance.setCentralInformation(builderForValue);
                return this;
            }

            public Dialog getDialog() {
                return instance.getDialog();
            }

            /**
             * Sets case 14 and drops any CentralInformation set earlier on this builder.
             */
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
         * Single entry point that the lite runtime calls for creation, merging, parsing and parser
         * lookup. The MethodToInvoke value selects the branch, and values with no branch throw.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                // Gives the runtime an empty target for parsing and for builder copies.
                case NEW_MUTABLE_INSTANCE:
                    return new Response();
                // A non-null result reports the message as initialized. This branch returns
                // non-null for any content, since no field here is required.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // Nothing to freeze: the message has no repeated or map fields that would need
                // locking.
                case MAKE_IMMUTABLE:
                    return null;
                // Gives a Builder whose working instance starts as DEFAULT_INSTANCE.
                case NEW_BUILDER:
                    return new Builder();
                // Shared walk used for merging and for equality. The visitor decides what to do
                // with each pair of fields; for the merge visitor, the result is written back into
                // this instance.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    Response other = (Response) arg1;
                    // A value counts as present only when it is non-zero. Merging an other with
                    // code 5 into this with code 3 gives 5; merging an other with 0 leaves 3.
                    errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_, other.errorCode_ != 0, other.errorCode_);
                    // Driven by the case of other. When both sides hold the same case, the visitor
                    // sees both messages, and a merge merges them. When the cases differ, the
                    // payload of other takes over.
                    switch (other.getPayloadCase()) {
                        case CENTRAL_INFORMATION:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 13, payload_, other.payload_);
                            break;
                        case DIALOG:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 14, payload_, other.payload_);
                            break;
                        // The visitor learns only whether this side has a payload, and a merge
                        // leaves this payload as it is.
                        case PAYLOAD_NOT_SET:
                            visitor.visitOneofNotSet(payloadCase_ != 0);
                            break;
                    }
                    // The case number is copied only under a merge, so equality checks do not
                    // alter this instance. It is also copied only when other has a payload, so an
                    // empty other never clears this one.
                    if (visitor == MergeFromVisitor.INSTANCE && other.payloadCase_ != 0) {
                        payloadCase_ = other.payloadCase_;
                    }
                    return this;
                }
                // Reads tag after tag until the input ends, merging each into this instance. A
                // field that occurs twice overwrites or merges with what was read earlier rather
                // than failing.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // readTag returns 0 at the end of input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 as a varint. The number is stored raw, even
                                // when ErrorCode does not define it.
                                case 8:
                                    errorCode_ = input.readEnum();
                                    break;
                                // Tag 106, field 13. If CentralInformation was already the
                                // payload, the new one is merged into it, so two occurrences
                                // combine field by field. If Dialog was the payload, the new
                                // message replaces it.
                                case 106: {
                                    CentralInformation.Builder subBuilder = payloadCase_ == 13 ? ((CentralInformation) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(CentralInformation.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((CentralInformation) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 13;
                                    break;
                                }
                                // Tag 114, field 14, with the same merge-or-replace rule, applied
                                // to Dialog.
                                case 114: {
                                    Dialog.Builder subBuilder = payloadCase_ == 14 ? ((Dialog) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(Dialog.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((Dialog) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 14;
                                    break;
                                }
                                // Unknown fields are skipped, including a field 13 or 14 sent with
                                // the wrong wire type, since its tag is then neither 106 nor 114.
                                // skipField returns false on an end-group tag, which also stops
                                // the loop.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave
                        // inside a RuntimeException. The partly read message is attached to it as
                        // the unfinished message.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Low-level read failures are first turned into
                        // InvalidProtocolBufferException with the same message, then wrapped in
                        // the same way.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // The return value only marks completion; the parsed data is in this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Double-checked locking. The outer test skips the lock once a parser exists, and
                // the inner one stops two racing threads from each installing a parser.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (Response.class) {
                            if (PARSER == null) {
                                // The parser makes a fresh instance from DEFAULT_INSTANCE for each
                                // parse, so one parser serves every call.
                                PARSER = new DefaultInstanceBasedParser<Response>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    // Any other MethodToInvoke value has no branch here and throws.
                    throw new UnsupportedOperationException();
            }
        }
    }

    /**
     * Read-only view shared by ControlEnvelope and its Builder, with one getter for each payload
     * type plus the command.
     */
    public interface ControlEnvelopeOrBuilder extends MessageLiteOrBuilder {
        int getCommandValue();
        Command getCommand();
        Response getResponse();
        ProvideSpeech getProvideSpeech();
        StartSpeech getStartSpeech();
        StopSpeech getStopSpeech();
        EndpointSpeech getEndpointSpeech();
        NotifySpeechState getNotifySpeechState();
        SynchronizeSettings getSynchronizeSettings();
        Caption getCaptions();
        SetAlert getSetAlert();
        DeleteAlert getDeleteAlert();
        AlertStarted getAlertStarted();
        AlertStopped getAlertStopped();
        SetIndicator getSetIndicator();
        ClearIndicator getClearIndicator();
        Logout getLogout();
    }

    /**
     * Pairs a command number (field 1) with a oneof payload of fifteen possible messages, from
     * Response at field 9 to Logout at field 207. The command and the payload are stored
     * independently, and setting one never changes the other. A reader should check getPayloadCase
     * rather than infer the payload from getCommand.
     */
    public static final class ControlEnvelope extends GeneratedMessageLite<ControlEnvelope, ControlEnvelope.Builder> implements ControlEnvelopeOrBuilder {
        /**
         * Field 1 as a varint becomes tag 8, the same tag Response uses for its error code, since
         * field numbers are scoped to each message.
         */
        public static final int COMMAND_FIELD_NUMBER = 1;
        /**
         * Field 9, RESPONSE, is the only payload number that has no Command constant with the same
         * value.
         */
        public static final int RESPONSE_FIELD_NUMBER = 9;
        public static final int PROVIDE_SPEECH_FIELD_NUMBER = 10;
        public static final int START_SPEECH_FIELD_NUMBER = 11;
        public static final int STOP_SPEECH_FIELD_NUMBER = 12;
        public static final int ENDPOINT_SPEECH_FIELD_NUMBER = 13;
        public static final int NOTIFY_SPEECH_STATE_FIELD_NUMBER = 14;
        /**
         * Field 50 gives tag 50 times 8 plus 2, which is 402. That is above 127, so the tag takes
         * two varint bytes.
         */
        public static final int SYNCHRONIZE_SETTINGS_FIELD_NUMBER = 50;
        /**
         * Fields 200 to 207 give tags 1602 to 1658 in steps of 8, because each field number adds 8
         * to the tag.
         */
        public static final int CAPTIONS_FIELD_NUMBER = 200;
        public static final int SET_ALERT_FIELD_NUMBER = 201;
        public static final int DELETE_ALERT_FIELD_NUMBER = 202;
        public static final int ALERT_STARTED_FIELD_NUMBER = 203;
        public static final int ALERT_STOPPED_FIELD_NUMBER = 204;
        public static final int SET_INDICATOR_FIELD_NUMBER = 205;
        public static final int CLEAR_INDICATOR_FIELD_NUMBER = 206;
        public static final int LOGOUT_FIELD_NUMBER = 207;
        /**
         * Shared empty envelope with no command and no payload; its command reads back as NONE.
         */
        private static final ControlEnvelope DEFAULT_INSTANCE = new ControlEnvelope();
        /**
         * Built lazily in GET_PARSER under a lock; it is volatile for the unlocked first check.
         */
        private static volatile Parser<ControlEnvelope> PARSER;
        /**
         * Raw command number. Unknown values survive a parse and a rewrite unchanged.
         */
        private int command_;
        /**
         * 0 when no payload is set; otherwise the field number of the payload held in payload_.
         * The setters and the parser update both fields together.
         */
        private int payloadCase_ = 0;
        private Object payload_;

        static {
            // Marked immutable at class load, before it serves as the prototype for builders and
            // parsers.
            DEFAULT_INSTANCE.makeImmutable();
        }

        private ControlEnvelope() {
        }

        /**
         * Each constant's number is its payload's field number, and PAYLOAD_NOT_SET is 0.
         */
        public enum PayloadCase implements Internal.EnumLite {
            RESPONSE(9),
            PROVIDE_SPEECH(10),
            START_SPEECH(11),
            STOP_SPEECH(12),
            ENDPOINT_SPEECH(13),
            NOTIFY_SPEECH_STATE(14),
            SYNCHRONIZE_SETTINGS(50),
            CAPTIONS(200),
            SET_ALERT(201),
            DELETE_ALERT(202),
            ALERT_STARTED(203),
            ALERT_STOPPED(204),
            SET_INDICATOR(205),
            CLEAR_INDICATOR(206),
            LOGOUT(207),
            PAYLOAD_NOT_SET(0);

            private final int value;

            private PayloadCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static PayloadCase valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Returns null for numbers outside the sixteen listed. payloadCase_ is only assigned
             * from this set, so getPayloadCase does not return null.
             */
            public static PayloadCase forNumber(int value) {
                switch (value) {
                    case 9:
                        return RESPONSE;
                    case 10:
                        return PROVIDE_SPEECH;
                    case 11:
                        return START_SPEECH;
                    case 12:
                        return STOP_SPEECH;
                    case 13:
                        return ENDPOINT_SPEECH;
                    case 14:
                        return NOTIFY_SPEECH_STATE;
                    case 50:
                        return SYNCHRONIZE_SETTINGS;
                    case 200:
                        return CAPTIONS;
                    case 201:
                        return SET_ALERT;
                    case 202:
                        return DELETE_ALERT;
                    case 203:
                        return ALERT_STARTED;
                    case 204:
                        return ALERT_STOPPED;
                    case 205:
                        return SET_INDICATOR;
                    case 206:
                        return CLEAR_INDICATOR;
                    case 207:
                        return LOGOUT;
                    case 0:
                        return PAYLOAD_NOT_SET;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }

        /**
         * Decodes payloadCase_. Switching on the result is the dependable way to see which payload
         * getter returns real data.
         */
        public PayloadCase getPayloadCase() {
            return PayloadCase.forNumber(payloadCase_);
        }

        /**
         * Sets the case back to 0 and drops the payload reference, after which each payload getter
         * returns its type's default.
         */
        private void clearPayload() {
            payloadCase_ = 0;
            payload_ = null;
        }

        /**
         * Returns the stored number even when Command has no constant for it.
         */
        public int getCommandValue() {
            return command_;
        }

        /**
         * Unknown numbers map to UNRECOGNIZED, never to null. 0 maps to NONE, which is also what
         * an envelope without a command field reads as.
         */
        public Command getCommand() {
            Command result = Command.forNumber(command_);
            return result == null ? Command.UNRECOGNIZED : result;
        }

        /**
         * No validation: the value is stored as given, and getCommand may then report
         * UNRECOGNIZED.
         */
        private void setCommandValue(int value) {
            command_ = value;
        }

        /**
         * Stores the constant's number. For UNRECOGNIZED that is -1, which is non-zero and so gets
         * written, as a ten-byte varint, because negative int32 values are sign-extended.
         */
        private void setCommand(Command value) {
            if (value == null) {
                throw new NullPointerException();
            }
            command_ = value.getNumber();
        }

        /**
         * Returns the Response of case 9, or the empty default of Response in every other state.
         */
        public Response getResponse() {
            if (payloadCase_ == 9) {
                return (Response) payload_;
            }
            return Response.getDefaultInstance();
        }

        /**
         * Sets case 9 and releases whatever payload was held before.
         */
        private void setResponse(Response value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 9;
        }

        /**
         * Builds the Response from the builder now and stores that message.
         */
        private void setResponse(Response.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 9;
        }

        /**
         * Case 10, whose number matches Command.PROVIDE_SPEECH. command_ is not consulted, so an
         * envelope with a PROVIDE_SPEECH command but another payload still yields the default
         * here.
         */
        public ProvideSpeech getProvideSpeech() {
            if (payloadCase_ == 10) {
                return (ProvideSpeech) payload_;
            }
            return ProvideSpeech.getDefaultInstance();
        }

        /**
         * Replaces any payload, for example a Response set earlier, with this ProvideSpeech.
         */
        private void setProvideSpeech(ProvideSpeech value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 10;
        }

        private void setProvideSpeech(ProvideSpeech.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 10;
        }

        /**
         * Case 11; returns the default of StartSpeech when another case is held, or none.
         */
        public StartSpeech getStartSpeech() {
            if (payloadCase_ == 11) {
                return (StartSpeech) payload_;
            }
            return StartSpeech.getDefaultInstance();
        }

        /**
         * Null is rejected before payload_ or payloadCase_ change, so a failed call leaves the
         * envelope as it was.
         */
        private void setStartSpeech(StartSpeech value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 11;
        }

        private void setStartSpeech(StartSpeech.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 11;
        }

        /**
         * Case 12, read from tag 98; any other state yields the default of StopSpeech.
         */
        public StopSpeech getStopSpeech() {
            if (payloadCase_ == 12) {
                return (StopSpeech) payload_;
            }
            return StopSpeech.getDefaultInstance();
        }

        private void setStopSpeech(StopSpeech value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 12;
        }

        private void setStopSpeech(StopSpeech.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 12;
        }

        /**
         * Case 13. Inside Response the same field number holds CentralInformation, because
         * numbering is per message.
         */
        public EndpointSpeech getEndpointSpeech() {
            if (payloadCase_ == 13) {
                return (EndpointSpeech) payload_;
            }
            return EndpointSpeech.getDefaultInstance();
        }

        private void setEndpointSpeech(EndpointSpeech value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 13;
        }

        private void setEndpointSpeech(EndpointSpeech.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 13;
        }

        /**
         * Case 14, tag 114; Response uses 14 for Dialog.
         */
        public NotifySpeechState getNotifySpeechState() {
            if (payloadCase_ == 14) {
                return (NotifySpeechState) payload_;
            }
            return NotifySpeechState.getDefaultInstance();
        }

        private void setNotifySpeechState(NotifySpeechState value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 14;
        }

        private void setNotifySpeechState(NotifySpeechState.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 14;
        }

        /**
         * Case 50, the only payload number between 14 and 200.
         */
        public SynchronizeSettings getSynchronizeSettings() {
            if (payloadCase_ == 50) {
                return (SynchronizeSettings) payload_;
            }
            return SynchronizeSettings.getDefaultInstance();
        }

        private void setSynchronizeSettings(SynchronizeSettings value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 50;
        }

        private void setSynchronizeSettings(SynchronizeSettings.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 50;
        }

        /**
         * The getter is named getCaptions but returns a Caption; its case 200 matches
         * Command.CAPTION.
         */
        public Caption getCaptions() {
            if (payloadCase_ == 200) {
                return (Caption) payload_;
            }
            return Caption.getDefaultInstance();
        }

        private void setCaptions(Caption value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 200;
        }

        private void setCaptions(Caption.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 200;
        }

        /**
         * Cases 201 to 207 follow the same pattern: the getter returns the payload only when
         * payloadCase_ equals its number.
         */
        public SetAlert getSetAlert() {
            if (payloadCase_ == 201) {
                return (SetAlert) payload_;
            }
            return SetAlert.getDefaultInstance();
        }

        /**
         * Sets case 201. This call does not set the SET_ALERT number on command_.
         */
        private void setSetAlert(SetAlert value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 201;
        }

        private void setSetAlert(SetAlert.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 201;
        }

        /**
         * Case 202; returns the default of DeleteAlert when the envelope holds SetAlert or
         * anything else.
         */
        public DeleteAlert getDeleteAlert() {
            if (payloadCase_ == 202) {
                return (DeleteAlert) payload_;
            }
            return DeleteAlert.getDefaultInstance();
        }

        private void setDeleteAlert(DeleteAlert value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 202;
        }

        private void setDeleteAlert(DeleteAlert.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 202;
        }

        /**
         * Case 203; returns the default of AlertStarted when that payload is absent.
         */
        public AlertStarted getAlertStarted() {
            if (payloadCase_ == 203) {
                return (AlertStarted) payload_;
            }
            return AlertStarted.getDefaultInstance();
        }

        private void setAlertStarted(AlertStarted value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 203;
        }

        private void setAlertStarted(AlertStarted.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 203;
        }

        /**
         * Case 204; returns the default of AlertStopped when that payload is absent.
         */
        public AlertStopped getAlertStopped() {
            if (payloadCase_ == 204) {
                return (AlertStopped) payload_;
            }
            return AlertStopped.getDefaultInstance();
        }

        private void setAlertStopped(AlertStopped value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 204;
        }

        private void setAlertStopped(AlertStopped.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 204;
        }

        /**
         * Case 205, written and read under tag 1642.
         */
        public SetIndicator getSetIndicator() {
            if (payloadCase_ == 205) {
                return (SetIndicator) payload_;
            }
            return SetIndicator.getDefaultInstance();
        }

        private void setSetIndicator(SetIndicator value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 205;
        }

        private void setSetIndicator(SetIndicator.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 205;
        }

        /**
         * Case 206, written and read under tag 1650.
         */
        public ClearIndicator getClearIndicator() {
            if (payloadCase_ == 206) {
                return (ClearIndicator) payload_;
            }
            return ClearIndicator.getDefaultInstance();
        }

        private void setClearIndicator(ClearIndicator value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 206;
        }

        private void setClearIndicator(ClearIndicator.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 206;
        }

        /**
         * Case 207, the highest payload number, under tag 1658. Both that tag and the varint value
         * of Command LOGOUT take two bytes.
         */
        public Logout getLogout() {
            if (payloadCase_ == 207) {
                return (Logout) payload_;
            }
            return Logout.getDefaultInstance();
        }

        private void setLogout(Logout value) {
            if (value == null) {
                throw new NullPointerException();
            }
            payload_ = value;
            payloadCase_ = 207;
        }

        /**
         * Like the other builder overloads, there is no explicit null check, so a null builder
         * throws when build() is called on it.
         */
        private void setLogout(Logout.Builder builderForValue) {
            payload_ = builderForValue.build();
            payloadCase_ = 207;
        }

        /**
         * Writes the command, then at most one payload, in ascending field order. The chain of ifs
         * can match only one branch, because payloadCase_ holds a single number.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            if (command_ != 0) {
                // Skipped when 0, so NONE never appears on the wire and still reads back as NONE.
                output.writeEnum(1, command_);
            }
            if (payloadCase_ == 9) {
                output.writeMessage(9, (Response) payload_);
            }
            if (payloadCase_ == 10) {
                output.writeMessage(10, (ProvideSpeech) payload_);
            }
            if (payloadCase_ == 11) {
                output.writeMessage(11, (StartSpeech) payload_);
            }
            if (payloadCase_ == 12) {
                output.writeMessage(12, (StopSpeech) payload_);
            }
            if (payloadCase_ == 13) {
                output.writeMessage(13, (EndpointSpeech) payload_);
            }
            if (payloadCase_ == 14) {
                output.writeMessage(14, (NotifySpeechState) payload_);
            }
            if (payloadCase_ == 50) {
                output.writeMessage(50, (SynchronizeSettings) payload_);
            }
            // From field 200 upward the tag needs two bytes: 200 times 8 plus 2 is 1602, above the
            // one-byte limit of 127.
            if (payloadCase_ == 200) {
                output.writeMessage(200, (Caption) payload_);
            }
            if (payloadCase_ == 201) {
                output.writeMessage(201, (SetAlert) payload_);
            }
            if (payloadCase_ == 202) {
                output.writeMessage(202, (DeleteAlert) payload_);
            }
            if (payloadCase_ == 203) {
                output.writeMessage(203, (AlertStarted) payload_);
            }
            if (payloadCase_ == 204) {
                output.writeMessage(204, (AlertStopped) payload_);
            }
            if (payloadCase_ == 205) {
                output.writeMessage(205, (SetIndicator) payload_);
            }
            if (payloadCase_ == 206) {
                output.writeMessage(206, (ClearIndicator) payload_);
            }
            if (payloadCase_ == 207) {
                output.writeMessage(207, (Logout) payload_);
            }
        }

        /**
         * Must agree byte for byte with writeTo. Example: command 11 with an empty Response as
         * payload counts 1 byte of tag and 1 of value for the command, then tag 74, a length of 0
         * and no body for the payload, 2 more, giving 4.
         */
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 in the inherited memo means not yet computed; any other value is returned as
            // cached.
            if (size != -1) {
                return size;
            }
            size = 0;
            if (command_ != 0) {
                size += CodedOutputStream.computeEnumSize(1, command_);
            }
            if (payloadCase_ == 9) {
                size += CodedOutputStream.computeMessageSize(9, (Response) payload_);
            }
            if (payloadCase_ == 10) {
                size += CodedOutputStream.computeMessageSize(10, (ProvideSpeech) payload_);
            }
            if (payloadCase_ == 11) {
                size += CodedOutputStream.computeMessageSize(11, (StartSpeech) payload_);
            }
            if (payloadCase_ == 12) {
                size += CodedOutputStream.computeMessageSize(12, (StopSpeech) payload_);
            }
            if (payloadCase_ == 13) {
                size += CodedOutputStream.computeMessageSize(13, (EndpointSpeech) payload_);
            }
            if (payloadCase_ == 14) {
                size += CodedOutputStream.computeMessageSize(14, (NotifySpeechState) payload_);
            }
            if (payloadCase_ == 50) {
                size += CodedOutputStream.computeMessageSize(50, (SynchronizeSettings) payload_);
            }
            if (payloadCase_ == 200) {
                size += CodedOutputStream.computeMessageSize(200, (Caption) payload_);
            }
            if (payloadCase_ == 201) {
                size += CodedOutputStream.computeMessageSize(201, (SetAlert) payload_);
            }
            if (payloadCase_ == 202) {
                size += CodedOutputStream.computeMessageSize(202, (DeleteAlert) payload_);
            }
            if (payloadCase_ == 203) {
                size += CodedOutputStream.computeMessageSize(203, (AlertStarted) payload_);
            }
            if (payloadCase_ == 204) {
                size += CodedOutputStream.computeMessageSize(204, (AlertStopped) payload_);
            }
            if (payloadCase_ == 205) {
                size += CodedOutputStream.computeMessageSize(205, (SetIndicator) payload_);
            }
            if (payloadCase_ == 206) {
                size += CodedOutputStream.computeMessageSize(206, (ClearIndicator) payload_);
            }
            if (payloadCase_ == 207) {
                size += CodedOutputStream.computeMessageSize(207, (Logout) payload_);
            }
            // Cached so that nested writes, which ask for the size before writing, do not recount.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Same parsing path as Response: the runtime builds a fresh envelope and feeds the input
         * through MERGE_FROM_STREAM.
         */
        public static ControlEnvelope parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ControlEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ControlEnvelope parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ControlEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array yields an envelope with command NONE and no payload.
         */
        public static ControlEnvelope parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ControlEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static ControlEnvelope parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ControlEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Consumes the stream to its end as one message, so two messages placed one after the
         * other would merge into a single envelope.
         */
        public static ControlEnvelope parseFrom(InputStream input) throws IOException {
            return (ControlEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ControlEnvelope parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ControlEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ControlEnvelope parseFrom(CodedInputStream input) throws IOException {
            return (ControlEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static ControlEnvelope parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ControlEnvelope) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Fresh builder over the empty default.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a new builder, copying its non-zero command and any payload.
         */
        public static Builder newBuilder(ControlEnvelope prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        /**
         * Returns the same shared empty envelope on every call.
         */
        public static ControlEnvelope getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ControlEnvelope> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * Mutable front for ControlEnvelope with the same copy-before-write rule as
         * Response.Builder: each setter calls copyOnWrite, then the private setter on the working
         * instance.
         */
        public static final class Builder extends GeneratedMessageLite.Builder<ControlEnvelope, Builder> implements ControlEnvelopeOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public int getCommandValue() {
                return instance.getCommandValue();
            }

            public Command getCommand() {
                return instance.getCommand();
            }

            /**
             * Accepts numbers that Command does not list, such as 101.
             */
            public Builder setCommandValue(int value) {
                copyOnWrite();
                instance.setCommandValue(value);
                return this;
            }

            /**
             * Setting the command leaves any payload already set on this builder in place.
             */
            public Builder setCommand(Command value) {
                copyOnWrite();
                instance.setCommand(value);
                return this;
            }

            /**
             * Reports the payload chosen by the latest payload setter.
             */
            public PayloadCase getPayloadCase() {
                return instance.getPayloadCase();
            }

            public Response getResponse() {
                return instance.getResponse();
            }

            /**
             * Replaces any payload set earlier on this builder with the Response.
             */
            public Builder setResponse(Response value) {
                copyOnWrite();
                instance.setResponse(value);
                return this;
            }

            public Builder setResponse(Response.Builder builderForValue) {
                copyOnWrite();
                instance.setResponse(builderForValue);
                return this;
            }

            public ProvideSpeech getProvideSpeech() {
                return instance.getProvideSpeech();
            }

            /**
             * Each pair of payload setters below takes either a finished message or a builder, and
             * both calls end in the same case number.
             */
            public Builder setProvideSpeech(ProvideSpeech value) {
                copyOnWrite();
                instance.setProvideSpeech(value);
                return this;
            }

            public Builder setProvideSpeech(ProvideSpeech.Builder builderForValue) {
                copyOnWrite();
                instance.setProvideSpeech(builderForValue);
                return this;
            }

            public StartSpeech getStartSpeech() {
                return instance.getStartSpeech();
            }

            /**
             * Sets case 11 and leaves command_ as it was; the two are set by separate calls.
             */
            public Builder setStartSpeech(StartSpeech value) {
                copyOnWrite();
                instance.setStartSpeech(value);
                return this;
            }

            public Builder setStartSpeech(StartSpeech.Builder builderForValue) {
                copyOnWrite();
                instance.setStartSpeech(builderForValue);
                return this;
            }

            public StopSpeech getStopSpeech() {
                return instance.getStopSpeech();
            }

            /**
             * Sets case 12; a later call to any other payload setter would replace it.
             */
            public Builder setStopSpeech(StopSpeech value) {
                copyOnWrite();
                instance.setStopSpeech(value);
                return this;
            }

            public Builder setStopSpeech(StopSpeech.Builder builderForValue) {
                copyOnWrite();
                instance.setStopSpeech(builderForValue);
                return this;
            }

            public EndpointSpeech getEndpointSpeech() {
                return instance.getEndpointSpeech();
            }

            /**
             * Sets case 13, whose tag 106 is written on serialization.
             */
            public Builder setEndpointSpeech(EndpointSpeech value) {
                copyOnWrite();
                instance.setEndpointSpeech(value);
                return this;
            }

            public Builder setEndpointSpeech(EndpointSpeech.Builder builderForValue) {
                copyOnWrite();
                instance.setEndpointSpeech(builderForValue);
                return this;
            }

            public NotifySpeechState getNotifySpeechState() {
                return instance.getNotifySpeechState();
            }

            /**
             * Sets case 14, the last payload whose tag fits in one byte.
             */
            public Builder setNotifySpeechState(NotifySpeechState value) {
                copyOnWrite();
                instance.setNotifySpeechState(value);
                return this;
            }

            public Builder setNotifySpeechState(NotifySpeechState.Builder builderForValue) {
                copyOnWrite();
                instance.setNotifySpeechState(builderForValue);
                return this;
            }

            public SynchronizeSettings getSynchronizeSettings() {
                return instance.getSynchronizeSettings();
            }

            /**
             * Sets case 50, which is serialized under the two-byte tag 402.
             */
            public Builder setSynchronizeSettings(SynchronizeSettings value) {
                copyOnWrite();
                instance.setSynchronizeSettings(value);
                return this;
            }

            public Builder setSynchronizeSettings(SynchronizeSettings.Builder builderForValue) {
                copyOnWrite();
                instance.setSynchronizeSettings(builderForValue);
                return this;
            }

            public Caption getCaptions() {
                return instance.getCaptions();
            }

            /**
             * Takes a Caption although the method name says Captions, and sets case 200.
             */
            public Builder setCaptions(Caption value) {
                copyOnWrite();
                instance.setCaptions(value);
                return this;
            }

            public Builder setCaptions(Caption.Builder builderForValue) {
                copyOnWrite();
                instance.setCaptions(builderForValue);
                return this;
            }

            public SetAlert getSetAlert() {
                return instance.getSetAlert();
            }

            /**
             * Sets case 201, serialized under tag 1610.
             */
            public Builder setSetAlert(SetAlert value) {
                copyOnWrite();
                instance.setSetAlert(value);
                return this;
            }

            public Builder setSetAlert(SetAlert.Builder builderForValue) {
                copyOnWrite();
                instance.setSetAlert(builderForValue);
                return this;
            }

            public DeleteAlert getDeleteAlert() {
                return instance.getDeleteAlert();
            }

            /**
             * Sets case 202, serialized under tag 1618.
             */
            public Builder setDeleteAlert(DeleteAlert value) {
                copyOnWrite();
                instance.setDeleteAlert(value);
                return this;
            }

            public Builder setDeleteAlert(DeleteAlert.Builder builderForValue) {
                copyOnWrite();
                instance.setDeleteAlert(builderForValue);
                return this;
            }

            public AlertStarted getAlertStarted() {
                return instance.getAlertStarted();
            }

            /**
             * Sets case 203, serialized under tag 1626.
             */
            public Builder setAlertStarted(AlertStarted value) {
                copyOnWrite();
                instance.setAlertStarted(value);
                return this;
            }

            public Builder setAlertStarted(AlertStarted.Builder builderForValue) {
                copyOnWrite();
                instance.setAlertStarted(builderForValue);
                return this;
            }

            public AlertStopped getAlertStopped() {
                return instance.getAlertStopped();
            }

            /**
             * Sets case 204, serialized under tag 1634.
             */
            public Builder setAlertStopped(AlertStopped value) {
                copyOnWrite();
                instance.setAlertStopped(value);
                return this;
            }

            public Builder setAlertStopped(AlertStopped.Builder builderForValue) {
                copyOnWrite();
                instance.setAlertStopped(builderForValue);
                return this;
            }

            public SetIndicator getSetIndicator() {
                return instance.getSetIndicator();
            }

            /**
             * Sets case 205. A null value throws after copyOnWrite, so the builder then holds a
             * copy whose content is unchanged.
             */
            public Builder setSetIndicator(SetIndicator value) {
                copyOnWrite();
                instance.setSetIndicator(value);
                return this;
            }

            public Builder setSetIndicator(SetIndicator.Builder builderForValue) {
                copyOnWrite();
                instance.setSetIndicator(builderForValue);
                return this;
            }

            public ClearIndicator getClearIndicator() {
                return instance.getClearIndicator();
            }

            /**
             * Sets case 206, serialized under tag 1650.
             */
            public Builder setClearIndicator(ClearIndicator value) {
                copyOnWrite();
                instance.setClearIndicator(value);
                return this;
            }

            public Builder setClearIndicator(ClearIndicator.Builder builderForValue) {
                copyOnWrite();
                instance.setClearIndicator(builderForValue);
                return this;
            }

            public Logout getLogout() {
                return instance.getLogout();
            }

            /**
             * Sets case 207, the last payload number; every other payload setter on this builder
             * overwrites it the same way.
             */
            public Builder setLogout(Logout value) {
                copyOnWrite();
                instance.setLogout(value);
                return this;
            }

            public Builder setLogout(Logout.Builder builderForValue) {
                copyOnWrite();
                instance.setLogout(builderForValue);
                return this;
            }
        }

        /**
         * Runtime dispatch for ControlEnvelope, with the same shape as the one in Response but
         * fifteen payload cases instead of two.
         */
        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new ControlEnvelope();
                // Non-null for any content, so an envelope is always reported as initialized.
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                // There are no repeated or map fields, so freezing has nothing to lock.
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                // Used for merging and for equality. Under a merge, a non-zero command in other
                // replaces this command, and a zero one leaves it as it is.
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ControlEnvelope other = (ControlEnvelope) arg1;
                    command_ = visitor.visitInt(command_ != 0, command_, other.command_ != 0, other.command_);
                    // Selected by the case of other. With the same case on both sides, the visitor
                    // pairs the two payloads and a merge merges them. With different cases, the
                    // payload of other replaces this one; merging a SetAlert envelope into a
                    // Logout envelope leaves a SetAlert.
                    switch (other.getPayloadCase()) {
                        case RESPONSE:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 9, payload_, other.payload_);
                            break;
                        case PROVIDE_SPEECH:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 10, payload_, other.payload_);
                            break;
                        case START_SPEECH:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 11, payload_, other.payload_);
                            break;
                        case STOP_SPEECH:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 12, payload_, other.payload_);
                            break;
                        case ENDPOINT_SPEECH:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 13, payload_, other.payload_);
                            break;
                        case NOTIFY_SPEECH_STATE:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 14, payload_, other.payload_);
                            break;
                        case SYNCHRONIZE_SETTINGS:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 50, payload_, other.payload_);
                            break;
                        case CAPTIONS:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 200, payload_, other.payload_);
                            break;
                        case SET_ALERT:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 201, payload_, other.payload_);
                            break;
                        case DELETE_ALERT:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 202, payload_, other.payload_);
                            break;
                        case ALERT_STARTED:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 203, payload_, other.payload_);
                            break;
                        case ALERT_STOPPED:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 204, payload_, other.payload_);
                            break;
                        case SET_INDICATOR:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 205, payload_, other.payload_);
                            break;
                        case CLEAR_INDICATOR:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 206, payload_, other.payload_);
                            break;
                        case LOGOUT:
                            payload_ = visitor.visitOneofMessage(payloadCase_ == 207, payload_, other.payload_);
                            break;
                        // Only the presence of this payload is reported, and a merge from an
                        // envelope without a payload keeps this payload.
                        case PAYLOAD_NOT_SET:
                            visitor.visitOneofNotSet(payloadCase_ != 0);
                            break;
                    }
                    // Copies the case number under a merge only, and only when other has a
                    // payload, so payloadCase_ matches the payload_ just taken from other.
                    if (visitor == MergeFromVisitor.INSTANCE && other.payloadCase_ != 0) {
                        payloadCase_ = other.payloadCase_;
                    }
                    return this;
                }
                // Reads tags until the input ends. Every message field follows the same rule: a
                // second occurrence of the payload already held merges into it, and any other
                // payload field replaces what was held.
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
                                // Tag 8 is the command, field 1 as a varint, stored raw.
                                case 8:
                                    command_ = input.readEnum();
                                    break;
                                // Tag 74 is field 9 with wire type 2: 9 times 8 plus 2.
                                case 74: {
                                    Response.Builder subBuilder = payloadCase_ == 9 ? ((Response) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(Response.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((Response) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 9;
                                    break;
                                }
                                // Tags for fields 10 to 14 run 82, 90, 98, 106 and 114, each 8
                                // above the one before.
                                case 82: {
                                    ProvideSpeech.Builder subBuilder = payloadCase_ == 10 ? ((ProvideSpeech) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(ProvideSpeech.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((ProvideSpeech) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 10;
                                    break;
                                }
                                case 90: {
                                    StartSpeech.Builder subBuilder = payloadCase_ == 11 ? ((StartSpeech) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(StartSpeech.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((StartSpeech) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 11;
                                    break;
                                }
                                case 98: {
                                    StopSpeech.Builder subBuilder = payloadCase_ == 12 ? ((StopSpeech) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(StopSpeech.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((StopSpeech) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 12;
                                    break;
                                }
                                // Tag 106 means EndpointSpeech here, while in Response the same
                                // tag is CentralInformation.
                                case 106: {
                                    EndpointSpeech.Builder subBuilder = payloadCase_ == 13 ? ((EndpointSpeech) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(EndpointSpeech.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((EndpointSpeech) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 13;
                                    break;
                                }
                                case 114: {
                                    NotifySpeechState.Builder subBuilder = payloadCase_ == 14 ? ((NotifySpeechState) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(NotifySpeechState.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((NotifySpeechState) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 14;
                                    break;
                                }
                                // Tag 402, field 50, the first payload tag that needs more than
                                // one byte.
                                case 402: {
                                    SynchronizeSettings.Builder subBuilder = payloadCase_ == 50 ? ((SynchronizeSettings) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(SynchronizeSettings.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((SynchronizeSettings) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 50;
                                    break;
                                }
                                // Tag 1602, field 200. readTag returns the decoded tag, so its
                                // two-byte encoding needs no special handling.
                                case 1602: {
                                    Caption.Builder subBuilder = payloadCase_ == 200 ? ((Caption) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(Caption.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((Caption) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 200;
                                    break;
                                }
                                // Tag 1610, field 201. If a SetAlert was read earlier in the same
                                // input, the two are merged.
                                case 1610: {
                                    SetAlert.Builder subBuilder = payloadCase_ == 201 ? ((SetAlert) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(SetAlert.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((SetAlert) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 201;
                                    break;
                                }
                                // Tag 1618, field 202, with the same merge-or-replace rule.
                                case 1618: {
                                    DeleteAlert.Builder subBuilder = payloadCase_ == 202 ? ((DeleteAlert) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(DeleteAlert.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((DeleteAlert) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 202;
                                    break;
                                }
                                // Tag 1626, field 203, with the same merge-or-replace rule.
                                case 1626: {
                                    AlertStarted.Builder subBuilder = payloadCase_ == 203 ? ((AlertStarted) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(AlertStarted.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((AlertStarted) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 203;
                                    break;
                                }
                                // Tag 1634, field 204, with the same merge-or-replace rule.
                                case 1634: {
                                    AlertStopped.Builder subBuilder = payloadCase_ == 204 ? ((AlertStopped) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(AlertStopped.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((AlertStopped) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 204;
                                    break;
                                }
                                // Tag 1642, field 205, with the same merge-or-replace rule.
                                case 1642: {
                                    SetIndicator.Builder subBuilder = payloadCase_ == 205 ? ((SetIndicator) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(SetIndicator.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((SetIndicator) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 205;
                                    break;
                                }
                                // Tag 1650, field 206, with the same merge-or-replace rule.
                                case 1650: {
                                    ClearIndicator.Builder subBuilder = payloadCase_ == 206 ? ((ClearIndicator) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(ClearIndicator.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((ClearIndicator) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 206;
                                    break;
                                }
                                // Tag 1658, field 207, the last known field; any tag not listed
                                // falls through to the default branch.
                                case 1658: {
                                    Logout.Builder subBuilder = payloadCase_ == 207 ? ((Logout) payload_).toBuilder() : null;
                                    payload_ = input.readMessage(Logout.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((Logout) payload_);
                                        payload_ = subBuilder.buildPartial();
                                    }
                                    payloadCase_ = 207;
                                    break;
                                }
                                // Skips unknown fields, including fields numbered 100 or 103, for
                                // which Command has constants but the envelope has no field.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse errors leave this method inside a RuntimeException, with the
                        // partly filled envelope attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException
                        // carrying the original message.
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                    // Only marks completion; the parsed fields are in this instance.
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                // Same double-checked locking on the class object as in Response.
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (ControlEnvelope.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<ControlEnvelope>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                // Other MethodToInvoke values have no branch here and throw.
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }
}
