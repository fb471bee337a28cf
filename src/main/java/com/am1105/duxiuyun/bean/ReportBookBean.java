/*
 * Holds a response envelope whose data is one per-book report of counts, learning times and
 * progress figures. The Integer fields can be null. The primitive int and double fields default to
 * 0 and 0.0 when never set, so a zero in them cannot be told apart from a missing value. Private
 * fields go through pass-through getters and setters. The fields examCount, learnResourceCount,
 * completeRate and learnProgress are public and have no accessors. Neither class implements
 * Serializable.
 */
package com.am1105.duxiuyun.bean;

public class ReportBookBean {

    private Integer code;
    private BookReport data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return this.code;
    }

    public BookReport getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(BookReport data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    /**
     * Static nested, so ReportBookListBean can hold a list of these without any outer
     * ReportBookBean instance.
     */
    public static class BookReport {

        private String bookCover;
        private Integer bookId;
        private String bookName;
        /**
         * A primitive int whose setter also takes an int, so null cannot be stored here. The
         * Integer counts nearby, such as discussCount, can be null.
         */
        private int dbookLearnTime;
        private Integer discussCount;
        /**
         * Public with no accessor, unlike the neighbouring private counts, so code reads and
         * assigns it directly.
         */
        public int examCount;
        private Integer exerciseCount;
        private int exercisesLearnTime;
        private int learnTotalTime;
        private Integer noteCount;
        /**
         * Progress is kept as text, apart from the numeric learnProgress below. No code here ties
         * the two together, so setting one leaves the other unchanged.
         */
        private String progress;
        private Integer resCount;
        private int resLearnTime;
        private int taskCompleteCount;
        private int taskTotalCount;
        public int learnResourceCount;
        /**
         * Nothing in this class derives completeRate from taskCompleteCount and taskTotalCount.
         * With 3 of 4 tasks complete, completeRate still reads 0.0 until it is assigned.
         */
        public double completeRate;
        public double learnProgress;

        public String getBookCover() {
            return this.bookCover;
        }

        public Integer getBookId() {
            return this.bookId;
        }

        public String getBookName() {
            return this.bookName;
        }

        public int getDbookLearnTime() {
            return this.dbookLearnTime;
        }

        public Integer getDiscussCount() {
            return this.discussCount;
        }

        public Integer getExerciseCount() {
            return this.exerciseCount;
        }

        public int getExercisesLearnTime() {
            return this.exercisesLearnTime;
        }

        public int getLearnTotalTime() {
            return this.learnTotalTime;
        }

        public Integer getNoteCount() {
            return this.noteCount;
        }

        public String getProgress() {
            return this.progress;
        }

        public Integer getResCount() {
            return this.resCount;
        }

        public int getResLearnTime() {
            return this.resLearnTime;
        }

        public int getTaskCompleteCount() {
            return this.taskCompleteCount;
        }

        public int getTaskTotalCount() {
            return this.taskTotalCount;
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

        public void setDbookLearnTime(int dbookLearnTime) {
            this.dbookLearnTime = dbookLearnTime;
        }

        public void setDiscussCount(Integer discussCount) {
            this.discussCount = discussCount;
        }

        public void setExerciseCount(Integer exerciseCount) {
            this.exerciseCount = exerciseCount;
        }

        public void setExercisesLearnTime(int exercisesLearnTime) {
            this.exercisesLearnTime = exercisesLearnTime;
        }

        public void setLearnTotalTime(int learnTotalTime) {
            this.learnTotalTime = learnTotalTime;
        }

        public void setNoteCount(Integer noteCount) {
            this.noteCount = noteCount;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public void setResCount(Integer resCount) {
            this.resCount = resCount;
        }

        public void setResLearnTime(int resLearnTime) {
            this.resLearnTime = resLearnTime;
        }

        public void setTaskCompleteCount(int taskCompleteCount) {
            this.taskCompleteCount = taskCompleteCount;
        }

        public void setTaskTotalCount(int taskTotalCount) {
            this.taskTotalCount = taskTotalCount;
        }
    }
}
