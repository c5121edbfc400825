/*
 * Generated from common.proto in the form of protoc-gen-javalite 3.0 (for protobuf-lite 3.0.1).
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

import java.io.IOException;
import java.io.InputStream;

/**
 * Holder class for the shared ErrorCode enum; it cannot be instantiated and declares no messages.
 */
public final class Common {
    private Common() {
    }

    /**
     * Empty, as no extensions are declared here.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Result codes with SUCCESS as 0, so a code field left at its default reads as success;
     * UNRECOGNIZED (-1) stands for any number not listed.
     */
    public enum ErrorCode implements Internal.EnumLite {
        SUCCESS(0),
        UNKNOWN(1),
        INTERNAL(2),
        UNSUPPORTED(3),
        USER_CANCELLED(4),
        NOT_FOUND(5),
        INVALID(6),
        BUSY(7),
        UPPER_LIMIT(8),
        UNRECOGNIZED(-1);

        /**
         * Lets the protobuf runtime resolve numbers through forNumber; unknown numbers give null.
         */
        private static final Internal.EnumLiteMap<ErrorCode> internalValueMap = new Internal.EnumLiteMap<ErrorCode>() {
            public ErrorCode findValueByNumber(int number) {
                return ErrorCode.forNumber(number);
            }
        };
        private final int value;

        @Deprecated
        public static ErrorCode valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Only 0 through 8 map to constants; any other number, such as 9 or -1, returns null,
         * which StopSpeech.getErrorCode turns into UNRECOGNIZED.
         */
        public static ErrorCode forNumber(int value) {
            switch (value) {
                case 0:
                    return SUCCESS;
                case 1:
                    return UNKNOWN;
                case 2:
                    return INTERNAL;
                case 3:
                    return UNSUPPORTED;
                case 4:
                    return USER_CANCELLED;
                case 5:
                    return NOT_FOUND;
                case 6:
                    return INVALID;
                case 7:
                    return BUSY;
                case 8:
                    return UPPER_LIMIT;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<ErrorCode> internalGetValueMap() {
            return internalValueMap;
        }

        private ErrorCode(int value2) {
            this.value = value2;
        }

        /**
         * For UNRECOGNIZED this returns -1.
         */
        public final int getNumber() {
            return this.value;
        }
    }
}
