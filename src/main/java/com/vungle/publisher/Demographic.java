/*
 * Holds an optional age and gender, each null until its setter gives it a value.
 */
package com.vungle.publisher;

public class Demographic {

    public static enum Gender { MALE, FEMALE };

    Demographic() {}

    public Integer getAge() { return age; }

    public Gender getGender() { return gender; }

    /**
     * True only while neither value is set; passing null to a setter clears that value again.
     */
    public boolean isEmpty() { return age == null && gender == null;}

    public void setAge(Integer age) { this.age = age; }

    public void setGender(Gender gender) { this.gender = gender; }

    private Integer age;

    private Gender gender;
}
