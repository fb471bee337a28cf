/*
 * Models the response for a teacher's certification details: the envelope's data is one AuthInfo
 * holding personal, school and contact fields, a certificate photo string and two Area values for
 * province and city. Area is nested at the top level of this class, so the same type serves both
 * places. Every type implements Serializable, and all fields are objects that stay null until set.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

/** A teacher's certification application. */
public class TeacherAuthBean implements Serializable {

    private Integer code;
    private AuthInfo data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public AuthInfo getData() {
        return data;
    }

    public void setData(AuthInfo data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class AuthInfo implements Serializable {

        private String name;
        private String schoolName;
        /**
         * The field and its accessors share this spelling; keep them in step, since bean-style
         * mappers pair getters, setters and fields by name.
         */
        private String deparment;
        private String mail;
        private String major;
        private String inputMajor;
        private String position;
        private String jobTitle;
        private String address;
        private String postalCode;
        /**
         * province and city are separate Area objects; either may be null independently of the
         * other, so check before reading id or name.
         */
        private Area province;
        private Area city;
        /**
         * Kept as a plain string with no format check.
         */
        private String certificatePhoto;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public String getDeparment() {
            return deparment;
        }

        public void setDeparment(String deparment) {
            this.deparment = deparment;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getInputMajor() {
            return inputMajor;
        }

        public void setInputMajor(String inputMajor) {
            this.inputMajor = inputMajor;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public Area getProvince() {
            return province;
        }

        public void setProvince(Area province) {
            this.province = province;
        }

        public Area getCity() {
            return city;
        }

        public void setCity(Area city) {
            this.city = city;
        }

        public String getCertificatePhoto() {
            return certificatePhoto;
        }

        public void setCertificatePhoto(String certificatePhoto) {
            this.certificatePhoto = certificatePhoto;
        }

    }

    /**
     * 省或市：编号和名称
     */
    public static class Area implements Serializable {
        /**
         * Boxed, so an unset id is null rather than 0.
         */
        private Integer id;
        private String name;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
