/*
 * A search keyword record in which equality depends only on the keyword text.
 */
package com.lorrerix.common.service.model;

public class KeywordModel extends BaseModel {
    private long   id;//"id": 0,
    private long   createTime;//": 0,
    private String keyword;//": "string"

    /**
     * Only the text is set here, so id and createTime stay 0.
     */
    public KeywordModel(String keyword) {
        this.keyword = keyword;
    }

    public KeywordModel(long id, long createTime, String keyword) {
        this.id         = id;
        this.createTime = createTime;
        this.keyword    = keyword;
    }

    public long getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KeywordModel keywordModel = (KeywordModel) o;

        // Ids and times are ignored, so (1, 100, "a") equals (2, 200, "a") and a HashSet keeps
        // just one; hashCode must stay on keyword to match.
        return keywordModel.keyword.equals(keyword);
    }

    @Override
    public int hashCode() {
        return keyword.hashCode();
    }
}
