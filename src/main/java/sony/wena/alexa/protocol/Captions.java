/*
 * Defines the Caption protocol buffer message, whose single string field 1 holds caption text. It
 * also defines the CAPTION_SIZE enum, which maps the wire numbers 0 and 128 to constants. Caption
 * instances are read through the static parse methods, which hand the frozen default instance to
 * the lite runtime. The runtime then calls dynamicMethod to create a copy, fill caption_ from the
 * stream and return the parser. New values are made through Builder, whose setters copy the held
 * instance before calling the private mutators. writeTo and getSerializedSize both leave out an
 * empty caption, so the default message encodes to zero bytes.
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

public final class Captions {
    private Captions() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * These are the wire values for a caption size. UNRECOGNIZED has number -1, and forNumber
     * never returns it.
     */
    public enum CAPTION_SIZE implements Internal.EnumLite {
        MIN(0),
        MAX(128),
        UNRECOGNIZED(-1);

        /**
         * These are the bounds of the declared numbers and match MIN and MAX.
         */
        public static final int MAX_VALUE = 128;
        public static final int MIN_VALUE = 0;
        /**
         * This is the lookup table the lite runtime uses to turn a number read from the wire into
         * a constant. It only delegates to forNumber.
         */
        private static final Internal.EnumLiteMap<CAPTION_SIZE> internalValueMap = new Internal.EnumLiteMap<CAPTION_SIZE>() {

            public CAPTION_SIZE findValueByNumber(int number) {
                return CAPTION_SIZE.forNumber(number);
            }
        };
        private final int value;

        @Deprecated
        public static CAPTION_SIZE valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only the exact numbers 0 and 128 map to constants. Any other value, such as 64 or -1,
         * gives null rather than UNRECOGNIZED, so callers must handle null.
         */
        public static CAPTION_SIZE forNumber(int value) {
            switch (value) {
                case 0:
                    return MIN;
                case 128:
                    return MAX;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<CAPTION_SIZE> internalGetValueMap() {
            return internalValueMap;
        }

        private CAPTION_SIZE(int value2) {
            this.value = value2;
        }

        /**
         * Returns the stored number, which is -1 for UNRECOGNIZED.
         */
        public final int getNumber() {
            return this.value;
        }
    }

    public interface CaptionOrBuilder extends MessageLiteOrBuilder {
        String getCaption();

        ByteString getCaptionBytes();
    }

    public static final class Caption extends GeneratedMessageLite<Caption, Caption.Builder> implements CaptionOrBuilder {
        public static final int CAPTION_FIELD_NUMBER = 1;
        private static final Caption DEFAULT_INSTANCE = new Caption();
        private static volatile Parser<Caption> PARSER;
        /**
         * This is field 1. The empty string is both the default and the "absent" value, so the
         * field is never null.
         */
        private String caption_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        private Caption() {
        }

        public String getCaption() {
            return this.caption_;
        }

        /**
         * Encodes the string to UTF-8 on every call; the bytes are not cached.
         */
        public ByteString getCaptionBytes() {
            return ByteString.copyFromUtf8(this.caption_);
        }

        /**
         * This setter is private, so a message is only changed through Builder after copyOnWrite.
         * Null throws NullPointerException, which keeps caption_ non-null.
         */
        private void setCaption(String value) {
            if (value != null) {
                this.caption_ = value;
                return;
            }
            throw new NullPointerException();
        }

        /**
         * Resets the field to the default instance's value, the empty string.
         */
        private void clearCaption() {
            this.caption_ = getDefaultInstance().getCaption();
        }

        /**
         * checkByteStringIsUtf8 throws IllegalArgumentException on invalid UTF-8 before the field
         * is assigned. A bad value therefore leaves the old caption in place.
         */
        private void setCaptionBytes(ByteString value) {
            if (value != null) {
                checkByteStringIsUtf8(value);
                this.caption_ = value.toStringUtf8();
                return;
            }
            throw new NullPointerException();
        }

        public static Caption getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Caption> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        public static Caption parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (Caption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Caption parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Caption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Caption parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (Caption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static Caption parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (Caption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Caption parseFrom(InputStream input) throws IOException {
            return (Caption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Caption parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Caption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Caption parseDelimitedFrom(InputStream input) throws IOException {
            return (Caption) parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Caption parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Caption) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Caption parseFrom(CodedInputStream input) throws IOException {
            return (Caption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static Caption parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Caption) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's caption into a fresh builder. An empty caption in the prototype
         * merges as nothing.
         */
        public static Builder newBuilder(Caption prototype) {
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
        }

        protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Caption();
                case IS_INITIALIZED:
                    return DEFAULT_INSTANCE;
                case MAKE_IMMUTABLE:
                    return null;
                case NEW_BUILDER:
                    return new Builder();
                case VISIT:
                    // Each side's string counts as set only when it is non-empty. With the merge
                    // visitor, a non-empty other replaces this. For example, this "a" with other
                    // "" stays "a", and with other "b" becomes "b".
                    Caption other = (Caption) arg1;
                    this.caption_ = ((Visitor) arg0).visitString(!this.caption_.isEmpty(), this.caption_, !other.caption_.isEmpty(), other.caption_);
                    return this;
                case MERGE_FROM_STREAM:
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Tag 10 is field 1 with wire type 2 (length-delimited): (1 << 3) | 2 = 10. A
                    // repeated tag 10 overwrites the field, so the last caption in the input wins,
                    // and readStringRequireUtf8 rejects invalid UTF-8. Other tags are skipped; tag
                    // 0 ends the input, and an end-group tag also stops the loop.
                    while (true) {
                        if (!done) {
                            try {
                                int tag = input.readTag();
                                if (tag == 0) {
                                    break;
                                } else if (tag == 10) {
                                    this.caption_ = input.readStringRequireUtf8();
                                } else if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } catch (InvalidProtocolBufferException e) {
                                // Errors leave as a RuntimeException that holds this partly filled
                                // message. I/O errors are first converted to
                                // InvalidProtocolBufferException.
                                throw new RuntimeException(e.setUnfinishedMessage(this));
                            } catch (IOException e2) {
                                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                            } catch (Throwable th) {
                                throw th;
                            }
                        } else {
                            break;
                        }
                    }
                // Reached by fall-through after the stream loop ends, so a stream merge returns
                // the default instance.
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    // Creates the shared parser once per class, using double-checked locking on
                    // the volatile field.
                    if (PARSER == null) {
                        synchronized (Caption.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            // An empty caption is left out entirely, which matches getSerializedSize. When parsed
            // back, the caption returns as the default "".
            if (!this.caption_.isEmpty()) {
                output.writeString(1, getCaption());
            }
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // The size is cached in memoizedSerializedSize after the first call, with -1 meaning
            // it has not been computed yet.
            if (size != -1) {
                return size;
            }
            int size2;
            if (this.caption_.isEmpty()) {
                size2 = 0;
            } else {
                // computeStringSize counts the tag, the length varint and the UTF-8 bytes. For
                // "hi" that is 1 + 1 + 2 = 4.
                size2 = CodedOutputStream.computeStringSize(1, getCaption()) + 0;
            }
            this.memoizedSerializedSize = size2;
            return size2;
        }

        /**
         * Holds a Caption instance. Getters read it directly, and setters copy it first.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Caption, Builder> implements CaptionOrBuilder {
            private Builder() {
                super(Caption.DEFAULT_INSTANCE);
            }

            public String getCaption() {
                return ((Caption) this.instance).getCaption();
            }

            public ByteString getCaptionBytes() {
                return ((Caption) this.instance).getCaptionBytes();
            }

            public Builder setCaption(String value) {
                // copyOnWrite runs first, so a message already returned by build() is not changed
                // by this setter.
                copyOnWrite();
                ((Caption) this.instance).setCaption(value);
                return this;
            }

            public Builder clearCaption() {
                copyOnWrite();
                ((Caption) this.instance).clearCaption();
                return this;
            }

            /**
             * Throws before anything changes if value is null or not valid UTF-8.
             */
            public Builder setCaptionBytes(ByteString value) {
                copyOnWrite();
                ((Caption) this.instance).setCaptionBytes(value);
                return this;
            }
        }
    }
}
