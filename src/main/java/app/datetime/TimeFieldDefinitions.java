/*
 * Builds shared hour, minute and second descriptors in a static block, each around its own
 * singleton getter. Unlike the date descriptors, these pass 0 and a non-null options object before
 * a trailing 8; the hour descriptor's second number is 18, while the other two use 59.
 */
package app.datetime;

import fieldspec.EnumDescriptorInfo;
import fieldspec.ProtoValueGetter;

public abstract class TimeFieldDefinitions {

    public static final EnumDescriptorInfo hourField;
    public static final EnumDescriptorInfo minuteField;
    public static final EnumDescriptorInfo secondField;

    static {
        // All three fields share one options instance.
        DefaultOptions defaultOptions = new DefaultOptions();
        hourField = new EnumDescriptorInfo(new ProtoValueGetter(MenuViewModel.INSTANCE), 0, 18, 0, defaultOptions, 8);
        minuteField = new EnumDescriptorInfo(new ProtoValueGetter(LoadResult.INSTANCE), 0, 59, 0, defaultOptions, 8);
        secondField = new EnumDescriptorInfo(new ProtoValueGetter(SurfaceHolder2.INSTANCE), 0, 59, 0, defaultOptions, 8);
    }

}
