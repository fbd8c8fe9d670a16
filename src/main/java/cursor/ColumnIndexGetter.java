/*
 * Lazily supplies one column index of the song cursor. The int i fixed at construction picks a
 * column name, and each invoke looks that name up on songCursor.cursor and returns the index boxed
 * as an Integer.
 */
package cursor;

import kotlin.jvm.functions.Function0;

public final class ColumnIndexGetter implements Function0 {
    public ColumnIndexGetter(SongCursor songCursor, int i) {
        this.i = i;
        this.songCursor = songCursor;
    }
    /**
     * Chosen once, so the object answers for the same column on every call.
     */
    public final int i;
    public final SongCursor songCursor;

    @Override
    public Object invoke() {
        // Cases 0 to 10 map to fixed columns, for example 5 to _id and 8 to title; any other i,
        // including negatives, falls through to is_music.
        switch (i) {
            case 0:
                return this.songCursor.cursor.getColumnIndex("date_modified");
            case 1:
                return this.songCursor.cursor.getColumnIndex("is_podcast");
            case 2:
                return this.songCursor.cursor.getColumnIndex("is_ringtone");
            case 3:
                return this.songCursor.cursor.getColumnIndex("is_alarm");
            case 4:
                return this.songCursor.cursor.getColumnIndex("is_notification");
            case 5:
                return this.songCursor.cursor.getColumnIndex("_id");
            case 6:
                return this.songCursor.cursor.getColumnIndex("duration");
            case 7:
                return this.songCursor.cursor.getColumnIndex("artist");
            case 8:
                return this.songCursor.cursor.getColumnIndex("title");
            case 9:
                return this.songCursor.cursor.getColumnIndex("album_artist");
            case 10:
                return this.songCursor.cursor.getColumnIndex("album_id");
            default:
                return this.songCursor.cursor.getColumnIndex("is_music");
        }
    }
}
