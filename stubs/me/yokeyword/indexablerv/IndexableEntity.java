// Stand-in for me.yokeyword.indexablerv.IndexableEntity (IndexableRecyclerView 1.3.0, not served):
// an item of an IndexableAdapter, indexed by the first letter of one of its fields.
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** The text the item is indexed and sorted by. */
    String getFieldIndexBy();

    /** Receives the index title ("A".."Z" or "#") the layout gave the item. */
    void setFieldIndexBy(String indexField);

    /** Receives the sort key the layout computed from the index text. */
    void setFieldPinyinIndexBy(String pinyin);
}
