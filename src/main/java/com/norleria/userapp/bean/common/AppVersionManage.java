/*
 * Carries the update check result: an update mode code, the update notes and the install package
 * location, all set and read without checks.
 */
package com.norleria.userapp.bean.common;

/**
 * 版本更新信息
 */
public class AppVersionManage {

    /**
     * An unset value reads 0, meaning no update.
     */
    private int is_update;//0 不更新，1 可选更新，2 强制更新
    private String remark;//更新说明
    private String links;//安装包地址

    public int getIs_update() {
        return is_update;
    }

    public void setIs_update(int is_update) {
        this.is_update = is_update;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLinks() {
        return links;
    }

    public void setLinks(String links) {
        this.links = links;
    }
}
