/*
 * Holds one team's row in a group table (group name, team name and a Standing) and turns it into a
 * byte array and back for storage. toByteArray writes the two names with writeUTF and then seven
 * Standing values of one byte each. loadFromByteArray reads them back in exactly that order, so
 * the two methods must be changed together. IOExceptions are printed and not rethrown.
 */
package com.sonyericsson.fifa.datastore.storeobject;

import com.sonyericsson.fifa.data.Standing;
import com.sonyericsson.fifa.datastore.Persistable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds data about one Group.
 * 
 */
public class GroupObject implements Persistable {
	
	private String groupName;
	private String teamName;
	private Standing standing;
	
	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}
	
	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	/**
	 * @return the teamName
	 */
	public String getTeamName() {
		return teamName;
	}
	
	/**
	 * @param teamName the teamName to set
	 */
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	
	/**
	 * @return the standing
	 */
	public Standing getStanding() {
		return standing;
	}
	
	/**
	 * @param standing the standing to set
	 */
	public void setStanding(Standing standing) {
		this.standing = standing;
	}
	
	public byte[] toByteArray() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(baos);
		byte[] bytes = null;
		
		try {
			// Both names and standing must be non-null: writeUTF(null) or a null standing throws
			// NullPointerException, which the IOException handler does not catch.
			out.writeUTF(groupName);
			out.writeUTF(teamName);
			// Only the low 8 bits of each value are kept, so a value above 127 reads back
			// negative, e.g. 130 is stored as 0x82 and returns as -126.
			out.writeByte(standing.getGamesWon());
			out.writeByte(standing.getGamesLost());
			out.writeByte(standing.getGamesDrawn());
			out.writeByte(standing.getGoalDifference());
			out.writeByte(standing.getTotalPoints());
			out.writeByte(standing.getTeamStatus());
			out.writeByte(standing.getKnockOutRound());
			out.flush();
			// Set only after every field is written, so the method returns null if writing fails.
			bytes = baos.toByteArray();
		} catch (IOException ignored) {
			ignored.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return bytes;
	}
	
	public void loadFromByteArray(byte[] data) {
		
		// Null data leaves all fields unchanged.
		if (data != null) {
			
			DataInputStream dataInputStream = new DataInputStream(new ByteArrayInputStream(data));
			
			try {
				// Truncated data throws EOFException part way, so fields read before the failure
				// keep their new values and standing may be only partly filled.
				groupName = dataInputStream.readUTF();
				teamName = dataInputStream.readUTF();
				// A fresh Standing replaces any earlier one rather than updating it.
				standing = new Standing();
				standing.setGamesWon(dataInputStream.readByte());
				standing.setGamesLost(dataInputStream.readByte());
				standing.setGamesDrawn(dataInputStream.readByte());
				standing.setGoalDifference(dataInputStream.readByte());
				standing.setTotalPoints(dataInputStream.readByte());
				standing.setTeamStatus(dataInputStream.readByte());
				standing.setKnockOutRound(dataInputStream.readByte());
				
			} catch (IOException ignored) {
				ignored.printStackTrace();
			} finally {
				if (dataInputStream != null) {
					try {
						dataInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
