package app.core.base.adapter;

/**
 * 标记接口
 */
public interface ItemMarker {

}
