/*
 * Pairs a string key with a Class in two public, mutable fields.
 */
package com.lorsatec.business.service.entry;

public class ClassEntry
{
    public String key;
    public Class clazz;

    public ClassEntry(String key, Class clazz)
    {
        this.key = key;
        this.clazz = clazz;
    }
}
