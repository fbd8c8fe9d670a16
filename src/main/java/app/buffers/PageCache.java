/*
 * Contract for loading a ReelsPlugin by page index and clearing everything held.
 */
package app.buffers;

import app.reels.ReelsPlugin;

public interface PageCache {

    ReelsPlugin loadPage(int index);

    void clear();
}
