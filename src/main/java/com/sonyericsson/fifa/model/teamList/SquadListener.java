/*
 * Callback for squad updates: success, or failure with a reason code.
 */
package com.sonyericsson.fifa.model.teamList;

public interface SquadListener {
    public void squadUpdated();
    public void squadUpdateFailed(byte reason);
}
