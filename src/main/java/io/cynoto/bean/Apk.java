/*
 * Serializable description of an app package: identifiers and text fields such as name, version,
 * size and category, all kept as strings. It also holds file references for the logo, the
 * screenshots and the package file. Each field is a plain value set and read through accessors,
 * with no parsing or checks.
 */
package io.cynoto.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** App apk实体类 */
public class Apk implements Serializable {
    private String id;
    private String name;
    private String packname;
    private String description;
    private String version;
    private String sysinfo;
    /**
     * size and dsize are strings, so any arithmetic on them needs parsing by the caller.
     */
    private String size;
    private String dsize;
    private String categry;
    private String star;
    private String utime;
    /**
     * These CynoToFile fields are serialized along with the Apk, so writing fails unless
     * CynoToFile is Serializable or the field is null.
     */
    private CynoToFile logo;
    /**
     * Starts as an empty list, so screenshots can be added without a null check. getPic returns
     * this same list and setPic stores the caller's list without copying, so changes made through
     * either reference show in the Apk.
     */
    private ArrayList<CynoToFile> pic = new ArrayList<CynoToFile>();
    private CynoToFile file;

    /**
     * Leaves every field null except pic.
     */
    public Apk() {
        super();
    }

    public String getCategry() {
        return categry;
    }

    public String getDescription() {
        return description;
    }

    public String getDsize() {
        return dsize;
    }

    public CynoToFile getFile() {
        return file;
    }

    public String getId() {
        return id;
    }

    public CynoToFile getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPackname() {
        return packname;
    }

    public ArrayList<CynoToFile> getPic() {
        return pic;
    }

    public String getSize() {
        return size;
    }

    public String getStar() {
        return star;
    }

    public String getSysinfo() {
        return sysinfo;
    }

    public String getUtime() {
        return utime;
    }

    public String getVersion() {
        return version;
    }

    public void setCategry(String categry) {
        this.categry = categry;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDsize(String dsize) {
        this.dsize = dsize;
    }

    /**
     * The setter for file is named setFilelink, so it does not pair with getFile by name.
     */
    public void setFilelink(CynoToFile file) {
        this.file = file;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(CynoToFile logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackname(String packname) {
        this.packname = packname;
    }

    public void setPic(ArrayList<CynoToFile> pic) {
        this.pic = pic;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setSysinfo(String sysinfo) {
        this.sysinfo = sysinfo;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
