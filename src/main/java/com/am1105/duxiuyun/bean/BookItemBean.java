/*
 * Serializable holder whose data field is a BookItem, which in turn lists CatalogItem entries.
 * CatalogItem extends the imported expandable-item base so catalog nodes can serve directly as
 * expandable list rows. It reports its adapter depth through adapterLevel rather than its level
 * field, and it renders itself as Gson JSON in toString.
 */
package com.am1105.duxiuyun.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class BookItemBean implements Serializable {
    private Integer code;
    private BookItem data;
    private String msg;
    private Boolean status;

    public Integer getCode() {
        return code;
    }

    public BookItem getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(BookItem data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public static class BookItem implements Serializable {
        public Integer id;
        public String name;
        public String cover;
        public String introduction;
        /**
         * Serializing a BookItem also writes these lists, so their element types must be
         * Serializable; otherwise writeObject throws NotSerializableException when a list is
         * non-empty.
         */
        public List<StudyTeachCommonBean.StudyTeachCommonItem.ClassListItem> classList;
        public List<JiaoCaiList.Data.JiaoCai.Author> authorList;
        public String recommended;
        public String publishDatetime;
        public String publisher;
        public String cooperation;
        public String isbn;
        public Boolean isActived;
        public Boolean isCollection;
        public Integer sellPrice;
        public String qrcodeUrl;
        public String fileUrl;
        public String webzipFileUrl;
        public String webzipFileName;
        public Integer webzipFileId;
        public Integer publishStatus;
        public Integer categoryId;
        /**
         * Primitive int, so it reads 0 when never set, unlike the boxed fields beside it, which
         * stay null; the same holds for isRequest, which reads false.
         */
        public int bookType;//图书类型
        public boolean isRequest;//标志位

        public List<CatalogItem> catalogList;

        /**
         * Extends the adapter's AbstractExpandableItem so the catalog tree can be expanded in a
         * list. If that base class is not itself Serializable, its state is not written during
         * serialization, and on read it is rebuilt through its no-arg constructor.
         */
        public static class CatalogItem extends AbstractExpandableItem<CatalogItem> implements Serializable {

            public Integer id;
            public Integer dbookId;
            public Integer chapterId;
            public String fullSeq;
            public String treePath;
            public String name;
            public Integer resourceCount;
            public Integer level;
            public Integer displaySeq;
            public Integer parentId;
            public Integer linkType;
            public String linkUrl;
            public Integer linkArticleId;
            public Integer linkArticleNumber;
            public Integer createUserId;
            public String createDatetime;
            public Integer modifyUserId;
            public String modifyDatetime;
            public Integer versionNumber;
            /**
             * Child nodes carried in the data itself. toString recurses into them, so they must
             * form a tree: Gson has no cycle handling, and a loop would overflow the stack.
             */
            public List<CatalogItem> childs;
            public Boolean tryReadFlag;

            /**
             * Depth reported to the adapter, kept separate from level. It defaults to 0, so a node
             * whose adapterLevel is never assigned reports depth 0 whatever level holds.
             */
            public int adapterLevel;

            @Override
            public int getLevel() {
                return adapterLevel;
            }

            @Override
            public String toString() {
                // Builds a new Gson on every call and serializes this node together with its whole
                // childs subtree, so the cost grows with the size of the subtree.
                return new Gson().toJson(this);
            }
        }
    }
}
