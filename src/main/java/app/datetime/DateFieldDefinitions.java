/*
 * Shared descriptors for era, month, day and weekday, each wrapping a singleton in a
 * ProtoValueGetter. Era is a FieldInfo; the other three are EnumDescriptorInfo values that differ
 * only in their getter and their second number, which is 12, 31 and 7.
 */
package app.datetime;

import fieldspec.EnumDescriptorInfo;
import fieldspec.FieldInfo;
import fieldspec.ProtoValueGetter;

public abstract class DateFieldDefinitions {

    public static final FieldInfo eraField = new FieldInfo(new ProtoValueGetter(EraProperty.INSTANCE), null, 14);
    public static final EnumDescriptorInfo monthField = new EnumDescriptorInfo(new ProtoValueGetter(BannerFactory.INSTANCE), 1, 12, null, null, 56);
    public static final EnumDescriptorInfo dayField = new EnumDescriptorInfo(new ProtoValueGetter(DecodedFrame.INSTANCE), 1, 31, null, null, 56);
    public static final EnumDescriptorInfo weekField = new EnumDescriptorInfo(new ProtoValueGetter(AllocateBuffersContinuation.INSTANCE), 1, 7, null, null, 56);

}
