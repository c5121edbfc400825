/*
 * Upgrades the Realm schema step by step, starting from version 2. Each if block handles one
 * version and then increments oldVersion, so the blocks must stay in ascending order, and a
 * database at v2 runs every later step in turn. Most steps first check whether a type exists
 * before creating or changing it. A target version that the steps cannot reach ends in an
 * exception.
 */
package com.obdanex.sdk.ersdk.core;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class SDKMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        if (oldVersion == 2) {
            // The two status types are created only together with ERAppletSuspendStatus. Whether
            // that one type exists decides whether the whole group is skipped.
            if (schema.get("ERAppletSuspendStatus") == null) {
                // setNullable makes the boolean flag a nullable field, so a stored flag can be
                // absent instead of false.
                RealmObjectSchema deviceElementSchema = schema.create("ERDeviceSuspendStatus")
                        .addField("deviceId", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("deviceSuspendFlg", boolean.class)
                        .setNullable("deviceSuspendFlg", true)
                        .addField("deviceSuspendCode", String.class);
                // trigger, service and action all link to this one ERBlockSuspendStatus type.
                RealmObjectSchema infoElementSchema = schema.create("ERBlockSuspendStatus")
                        .addField("blockId", String.class, FieldAttribute.PRIMARY_KEY)
                        .addField("blockSuspendFlg", boolean.class)
                        .setNullable("blockSuspendFlg", true)
                        .addField("blockSuspendCode", String.class);
                schema.create("ERAppletSuspendStatus")
                        .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                        .addRealmObjectField("device", deviceElementSchema)
                        .addRealmObjectField("trigger", infoElementSchema)
                        .addRealmObjectField("service", infoElementSchema)
                        .addRealmObjectField("action", infoElementSchema);
            }

            RealmObjectSchema appletMetadataSchema = schema.get("ERAppletMetadata");
            if (appletMetadataSchema != null) {
                // The transform sets personalUseFlg to false on every existing applet row.
                appletMetadataSchema.addField("personalUseFlg", boolean.class).transform(dynamicRealmObject -> {
                    dynamicRealmObject.set("personalUseFlg", false);
                });
            }

            oldVersion++;
        }

        if (oldVersion == 3) {
            if (schema.get("ERLogData") == null) {
                schema.create("ERLogData")
                        .addField("clientAppId", String.class, FieldAttribute.REQUIRED)
                        .addField("date", String.class, FieldAttribute.REQUIRED)
                        .addField("operationId", Integer.class, FieldAttribute.REQUIRED)
                        .addField("userAgent", String.class, FieldAttribute.REQUIRED)
                        .addField("latitude", String.class)
                        .addField("longitude", String.class)
                        .addField("deviceId", String.class)
                        .addField("appletId", String.class)
                        .addField("blockId", String.class)
                        .addField("result", Boolean.class, FieldAttribute.REQUIRED)
                        .addField("errmsg", String.class);
            }

            oldVersion++;
        }

        if (oldVersion == 4) {
            RealmObjectSchema logDataSchema = schema.get("ERLogData");
            if (logDataSchema != null) {
                // This is skipped when ERLogData is missing, but oldVersion still advances.
                logDataSchema.addField("userId", String.class, FieldAttribute.REQUIRED);
            }

            oldVersion++;
        }

        if (oldVersion == 5) {
            RealmObjectSchema blockMetadataSchema = schema.get("ERBlockMetadata");
            if (blockMetadataSchema != null) {
                blockMetadataSchema.addField("personalInfoListString", String.class);
            }
            oldVersion++;
        }

        // Migrating from 2 to 6 runs all four steps, leaves oldVersion at 6, and throws nothing.
        // Starting from 1, or targeting 7, leaves a gap that no step closes, so this throws.
        if (oldVersion < newVersion) {
            throw new IllegalStateException(String.format("SDK Migration missing from v%d to v%d", oldVersion, newVersion));
        }
    }
}
