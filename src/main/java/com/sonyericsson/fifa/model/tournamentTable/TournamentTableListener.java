/*
 * Notified when the tournament table refreshes, or when it fails with a reason code.
 */
package com.sonyericsson.fifa.model.tournamentTable;

import com.sonyericsson.fifa.model.ModelListener;

public interface TournamentTableListener extends ModelListener{
    public void tournamentTableUpdated();
    public void tournamentTableUpdateFailed(byte reason);
}
