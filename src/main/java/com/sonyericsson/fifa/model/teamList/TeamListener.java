/*
 * Listener for team updates: start, finish with a new-items flag and team code, failure reason,
 * and thumbnails by index.
 */
package com.sonyericsson.fifa.model.teamList;

import com.sonyericsson.fifa.data.feed.Enclosure;
import com.sonyericsson.fifa.model.ModelListener;

public interface TeamListener extends ModelListener{
    public void teamUpdateStarted();
    public void teamUpdateFinished(boolean newItemsAvailable, String teamCode);
    public void teamUpdateFailed(byte reason);
    public void thumbnailDownloaded(int index, Enclosure media);
}
