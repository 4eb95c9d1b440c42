/*
 * Immutable role record. FusionSDK.submitGameData builds a new one from the game's JSON on each
 * call and keeps it for pay and for the adapter's submitGameRoleInfo.
 */
package com.welbelix.fusionsdk.entity;

/**
 * Role data the game submits. dataType: 1 select server, 2 create role, 3 enter game, 4 level up,
 * 5 exit game.
 */
public class GameRoleInfo {
    /**
     * Any int parsed from the type text; 0 is the value before the first submit.
     */
    private final int dataType;
    private final String roleID;
    private final String roleName;
    private final int roleLevel;
    private final int serverID;
    private final String serverName;

    public GameRoleInfo(int dataType, String roleID, String roleName, int roleLevel, int serverID,
                        String serverName) {
        this.dataType = dataType;
        this.roleID = roleID;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverID = serverID;
        this.serverName = serverName;
    }

    public int getDataType() {
        return dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    @Override
    public String toString() {
        // Used by BaseAdapter's tip dialog: one field per line, such as dataType=3 then roleId=r1,
        // with the same keys as the submitted JSON.
        return "dataType=" + dataType + "\nroleId=" + roleID + "\nroleName=" + roleName + "\nroleLevel=" + roleLevel
                + "\nserverId=" + serverID + "\nserverName=" + serverName;
    }
}
