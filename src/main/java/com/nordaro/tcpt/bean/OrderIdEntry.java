/*
 * Plain holder for an order entry: a type id, a new flag, a task id, a value string and two money
 * amounts, with getters, setters and a toString that lists all six fields.
 */
package com.nordaro.tcpt.bean;

public class OrderIdEntry {
    private int typeId;
    private String is_new;
    private String taskId;
    private String val;
    /**
     * The amounts are floats, so a value like 0.1 is stored only approximately.
     */
    private float hasMoney;
    private float payMoney;

    public float getHasMoney() {
        return hasMoney;
    }

    public void setHasMoney(float hasMoney) {
        this.hasMoney = hasMoney;
    }

    /**
     * Totalmoney is a second name for payMoney. getTotalmoney and getPayMoney return the same
     * field, and setting either one changes both, e.g. setTotalmoney(12.5f) makes getPayMoney
     * return 12.5.
     */
    public float getTotalmoney() {
        return payMoney;
    }

    public void setTotalmoney(float totalmoney) {
        this.payMoney = totalmoney;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public float getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(float payMoney) {
        this.payMoney = payMoney;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "OrderIdEntry{" +
                "typeId=" + typeId +
                ", is_new='" + is_new + '\'' +
                ", taskId='" + taskId + '\'' +
                ", val='" + val + '\'' +
                ", hasMoney=" + hasMoney +
                ", payMoney=" + payMoney +
                '}';
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
