/*
 * Holds a contact's mobile number and user name, set either by the two-argument constructor or by
 * setters. Its main method is a reflection demo: it looks up setUserName, builds two instances
 * reflectively and prints the name, return type and modifiers of each method declared in this
 * class.
 */
package com.nordaro.tcpt.bean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class ContactBean {
    private String mobile;
    private String userName;

    @Override
    public String toString() {
        return "ContactBean{" +
                "mobile='" + mobile + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }

    public ContactBean(String mobile, String userName) {
        this.mobile = mobile;
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public ContactBean() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public static void main(String[] args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        ContactBean contactBean = new ContactBean("123","jd");
        Class cls = contactBean.getClass();
        Method setUserName = cls.getMethod("setUserName", String.class);
        setUserName.setAccessible(true);
        // getDeclaredMethods lists only the methods declared here, at any access level, including
        // main and toString but none inherited from Object.
        Method[] methods = cls.getDeclaredMethods();
        // Class.newInstance needs the no-argument constructor and throws InstantiationException
        // without it. getConstructor on the next line needs the public constructor that takes two
        // Strings.
        ContactBean o = (ContactBean) cls.newInstance();
        ContactBean o1 = (ContactBean) cls.getConstructor(String.class, String.class).newInstance("j", "doe");
        for (Method m : methods ) {
            System.out.println(
                    "name= " + m.getName() +
                            " returnType= " + m.getReturnType() +
                            "  modifer= " + Modifier.toString(m.getModifiers())
            );
        }
    }
}
