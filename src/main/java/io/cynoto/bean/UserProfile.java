/*
 * Holds the signed-in user's profile: identity and contact fields, score, rank and balance
 * figures, a WxResult, a gateway and two network end times. Only setNetEnd does more than store a
 * value; it also derives netEndFull from the current clock. toString prints every field.
 */
package io.cynoto.bean;

import java.util.Date;

public class UserProfile {
    private String name;
    private String nickname;
    private Date birthday;
    private int sex;
    private int status;
    private int yesterdayScore;
    private boolean hasWifi;
    private String email;
    private String logo;
    private WxResult wxResult;
    
    /**
     * End time in seconds since the epoch, derived by setNetEnd or set directly.
     */
    private long netEndFull; 
    private String gateway; 
    /**
     * Remaining seconds as passed to setNetEnd; setNetEnd adds them to the current time in
     * seconds.
     */
    private long netEnd;
    private int rank;
    private int rankTrend;
    private int balance;
    private int vScore;
    private int id;
    
    public int getBalance() {
        return balance;
    }
    public Date getBirthday() {
        return birthday;
    }
    public String getEmail() {
        return email;
    }
    public String getGateway() {
        return gateway;
    }
    public int getId() {
        return id;
    }
    public String getLogo() {
        return logo;
    }
    public String getName() {
        return name;
    }
    public long getNetEnd() {
        return netEnd;
    }
    public long getNetEndFull() {
        return netEndFull;
    }
    public String getNickname() {
        return nickname;
    }
    public int getRank() {
        return rank;
    }
    public int getRankTrend() {
        return rankTrend;
    }
    public int getSex() {
        return sex;
    }
    public int getStatus() {
        return status;
    }
    public WxResult getWxResult() {
        return wxResult;
    }
    public int getYesterdayScore() {
        return yesterdayScore;
    }
    public int getvScore() {
        return vScore;
    }
    public boolean isHasWifi() {
        return hasWifi;
    }
    public void setBalance(int balance) {
        this.balance = balance;
    }
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }
    public void setEmail(String email) {
        this.email = email;
    }
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }
    public void setHasWifi(boolean hasWifi) {
        this.hasWifi = hasWifi;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public void setName(String name) {
        this.name = name;
    }
    /**
     * Derives the end time from the moment of the call: if the clock reads 1,000,000 s and netEnd
     * is 3600, netEndFull becomes 1,003,600. If this and setNetEndFull are both called, the later
     * call decides netEndFull.
     */
    public void setNetEnd(long netEnd) {
        this.netEnd = netEnd;
        netEndFull = System.currentTimeMillis()/1000 + netEnd;
    }
    /**
     * Stores the end time as given, without deriving it from netEnd or the clock.
     */
    public void setNetEndFull(long netEndFull) {
        this.netEndFull = netEndFull;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
    public void setRank(int rank) {
        this.rank = rank;
    }
    public void setRankTrend(int rankTrend) {
        this.rankTrend = rankTrend;
    }
    public void setSex(int sex) {
        this.sex = sex;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public void setWxResult(WxResult wxResult) {
        this.wxResult = wxResult;
    }
    public void setYesterdayScore(int yesterdayScore) {
        this.yesterdayScore = yesterdayScore;
    }
    public void setvScore(int vScore) {
        this.vScore = vScore;
    }
    /**
     * Prints all 18 fields in declaration order; birthday and wxResult use their own toString.
     */
    @Override
    public String toString() {
        return "UserProfile [name=" + name + ", nickname=" + nickname + ", birthday=" + birthday
                + ", sex=" + sex + ", status=" + status + ", yesterdayScore=" + yesterdayScore
                + ", hasWifi=" + hasWifi + ", email=" + email + ", logo=" + logo + ", wxResult="
                + wxResult + ", netEndFull=" + netEndFull + ", gateway=" + gateway + ", netEnd="
                + netEnd + ", rank=" + rank + ", rankTrend=" + rankTrend + ", balance=" + balance
                + ", vScore=" + vScore + ", id=" + id + "]"; 
    }
}
