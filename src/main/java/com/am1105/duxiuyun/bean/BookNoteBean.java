/*
 * Serializable holder for a list of books; each BookNoteOfBook carries a book id, name and cover
 * plus a list of BookNoteItem entries. Unlike the other envelopes in this package it has no code
 * field and keeps status as a String, so callers compare text rather than a Boolean. Every level
 * has plain getters and setters that store and return references as given.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;
import java.util.List;

public class BookNoteBean implements Serializable {

    /**
     * Null until set, and getData returns this list itself, so callers must null-check it, and any
     * change made through it is shared.
     */
    private List<BookNoteOfBook> data;
    private String msg;
    /**
     * A String, so any success check is a text comparison chosen by the caller; nothing here
     * interprets the value.
     */
    private String status;

    public List<BookNoteOfBook> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<BookNoteOfBook> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One book with its notes. The book fields and notesList are set independently, so nothing
     * guarantees that each note's bookId equals this bookId.
     */
    public static class BookNoteOfBook implements Serializable {
        private Integer bookId;
        private String bookName;
        private String bookCover;

        public String getBookCover() {
            return bookCover;
        }

        public Integer getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public List<BookNoteItem> getNotesList() {
            return notesList;
        }

        public void setBookCover(String bookCover) {
            this.bookCover = bookCover;
        }

        public void setBookId(Integer bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setNotesList(List<BookNoteItem> notesList) {
            this.notesList = notesList;
        }

        /**
         * Declared after its accessors, which makes no difference in Java; it stays null, not
         * empty, until setNotesList is called.
         */
        private List<BookNoteItem> notesList;

        public static class BookNoteItem implements Serializable {

            /**
             * Each note carries its own bookCover, bookId and bookName. These are separate copies,
             * not kept in step with the enclosing BookNoteOfBook.
             */
            private String bookCover;
            private Integer bookId;
            private String bookName;
            private String catalogName;
            /**
             * Both timestamps are unparsed strings; ordering notes by them as text is correct only
             * if every value uses the same fixed-width format.
             */
            private String createDatetime;
            /**
             * A String, unlike the Integer ids beside it, so comparing it with a numeric id needs
             * an explicit conversion.
             */
            private String epubCatalogId;
            private String epubText;
            private Integer id;
            private String modifyDatetime;
            private String notes;
            private Integer userId;

            public String getBookCover() {
                return bookCover;
            }

            public Integer getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public String getCreateDatetime() {
                return createDatetime;
            }

            public String getEpubCatalogId() {
                return epubCatalogId;
            }

            public String getEpubText() {
                return epubText;
            }

            public Integer getId() {
                return id;
            }

            public String getModifyDatetime() {
                return modifyDatetime;
            }

            public String getNotes() {
                return notes;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setBookCover(String bookCover) {
                this.bookCover = bookCover;
            }

            public void setBookId(Integer bookId) {
                this.bookId = bookId;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public void setCreateDatetime(String createDatetime) {
                this.createDatetime = createDatetime;
            }

            public void setEpubCatalogId(String epubCatalogId) {
                this.epubCatalogId = epubCatalogId;
            }

            public void setEpubText(String epubText) {
                this.epubText = epubText;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setModifyDatetime(String modifyDatetime) {
                this.modifyDatetime = modifyDatetime;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }
        }

    }
}
