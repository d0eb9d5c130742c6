package com.nordaro.tcpt.bean;

/**
 * One goods type of api/index/getType. path1 is the icon when not selected, path2 when selected.
 * seleced is not sent by the server; the screens set it for the item the user picked.
 */
public class GoodsItemsEntry {
    private int id;
    private String title;
    private String path1;
    private String path2;
    private boolean seleced;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPath1() {
        return path1;
    }

    public String getPath2() {
        return path2;
    }

    public boolean isSeleced() {
        return seleced;
    }

    public void setSeleced(boolean seleced) {
        this.seleced = seleced;
    }

    @Override
    public String toString() {
        return "GoodsItemsEntry{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", path1='" + path1 + '\'' +
                ", path2='" + path2 + '\'' +
                ", seleced=" + seleced +
                '}';
    }
}
