/*
 * Carries a game role as nine strings and copies them one to one into a new GameRoleInfo on each
 * toGameRoleInfo call, so separate calls never hand back the same object.
 */
package com.zenvaro.txmf;

import com.quicksdk.entity.GameRoleInfo;

/**
 * Gson fills this class from the "role" JSON, so the field names are the expected keys.
 */
public class RoleInfo {
    /**
     * Levels, balance and create time stay text here too; nothing is parsed as a number before it
     * reaches GameRoleInfo.
     */
    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    private String gameUserLevel;
    private String vipLevel;
    private String gameBalance;
    private String partyName;
    private String roleCreateTime;

    /**
     * 把所有的属性赋值给GameRoleInfo
     */
    public GameRoleInfo toGameRoleInfo() {
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(serverID);
        gameRoleInfo.setServerName(serverName);
        gameRoleInfo.setGameRoleID(gameRoleID);
        gameRoleInfo.setGameRoleName(gameRoleName);
        gameRoleInfo.setGameUserLevel(gameUserLevel);
        gameRoleInfo.setVipLevel(vipLevel);
        gameRoleInfo.setGameBalance(gameBalance);
        gameRoleInfo.setPartyName(partyName);
        gameRoleInfo.setRoleCreateTime(roleCreateTime);
        return gameRoleInfo;
    }
}
