/*
 * Holds one row of an account choice list: a title, the row's own value and the currently chosen
 * value. The row counts as selected when those two values are equal. Equality and hashing use only
 * the title, so rows with the same title but different values compare equal.
 */
package com.galdetia.pocstar.small.bean.entity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;

public class AccountChooseItem {
    //姓名
    private String itemTittle;
    //用户信息
    private Object value;
    //被选中用户的信息
    private Object selectValue;


    public AccountChooseItem(String itemTittle, Object value, Object selectValue) {
        this.itemTittle = itemTittle;
        this.value = value;
        this.selectValue = selectValue;
    }


    /**
     * Looks up the title text from a string resource id once, at construction.
     */
    public AccountChooseItem(int titleRes, Object value, Object selectValue) {
        this.itemTittle = StringUtils.getString(titleRes);
        this.value = value;
        this.selectValue = selectValue;
    }

    public String getItemTittle() {
        return itemTittle;
    }

    public void setItemTittle(String itemTittle) {
        this.itemTittle = itemTittle;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(Object selectValue) {
        this.selectValue = selectValue;
    }


    /**
     * 是否被选中
     */
    public boolean isSelect() {
        // ObjectUtils.equals treats two nulls as equal, so a row whose value and selection are
        // both null counts as selected.
        return ObjectUtils.equals(value, selectValue);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountChooseItem that = (AccountChooseItem) o;

        return itemTittle != null ? itemTittle.equals(that.itemTittle) : that.itemTittle == null;
    }

    @Override
    public int hashCode() {
        return itemTittle != null ? itemTittle.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AccountChooseItem{" +
                "itemTittle='" + itemTittle + '\'' +
                ", value=" + value +
                ", selectValue=" + selectValue +
                '}';
    }
}
