/*
 * Upgrades a stored Realm database to the schema version the app declares. Each block adds the
 * classes or fields introduced by one version and works through the dynamic schema, using class
 * and field names given as strings. The version-3 and version-4 blocks modify
 * MclassroomRealmmodel, which the version-2 block creates.
 */
package mytraining.com.mytraining;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Each branch checks both oldVersion and newVersion, and the steps run in version order. So moving
 * from version 1 straight to 3 runs the version-2 step first, which creates MclassroomRealmmodel.
 */
public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();
        // Runs only for files older than version 2. schema.get returns null when a class is
        // absent, so AllEventModel must already exist in the old file.
        if(oldVersion < 2 && newVersion >= 2){
            RealmObjectSchema mclassSchema=schema.get("AllEventModel");
            mclassSchema.addField("VideoUrl",String.class);

            // PRIMARY_KEY makes license_status_id unique within the class, and int.class makes it
            // a non-null integer.
            schema.create("MclassLicensetatus")
                    .addField("license_status_id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("licensekey_id", String.class)
                    .addField("cust_id", int.class)
                    .addField("device_id", String.class)
                    .addField("produce_code", int.class)
                    .addField("product_status", String.class)
                    .addField("download_date", String.class)
                    .addField("start_date", String.class)
                    .addField("end_date", String.class)
                    .addField("isactive", String.class);
            // This class is created here, and the two later blocks look it up by this exact name.
            schema.create("MclassroomRealmmodel")
                    .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("heading_name", String.class)
                    .addField("heading_description", String.class)
                    .addField("content_type", String.class)
                    .addField("content_for", String.class)
                    .addField("content_status", String.class)
                    .addField("demo_version", String.class)
                    .addField("license_version", String.class)
                    .addField("saudiovideopath", String.class)
                    .addField("publishdate", String.class)
                    .addField("enddate",String.class)
                    .addField("edate", String.class)
                    .addField("videourl", String.class);
        }
        // A Date field is nullable, so existing rows get null for Publish_Date. The string field
        // publishdate from version 2 stays alongside it.
        if(oldVersion < 3 && newVersion >= 3){
            RealmObjectSchema mclassroomSchema = schema.get("MclassroomRealmmodel");
            mclassroomSchema.addField("Publish_Date", Date.class);
        }
        if(oldVersion < 4 && newVersion >= 4){
            // For a file already at version 3 this lookup relies on MclassroomRealmmodel existing
            // in that file, because the version-2 block does not run.
            RealmObjectSchema mclassroomSchema = schema.get("MclassroomRealmmodel");
            // Integer.class makes a nullable integer field, unlike the int.class primary keys
            // above.
            mclassroomSchema.addField("Action", Integer.class);
        }
    }
}
