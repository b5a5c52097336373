package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written by hand: the data-binding compiler (1.3.1) normally generates this class. {@link DataBindingUtil} creates
 * one with {@code new DataBinderMapper()}; that instance hands on to the project's mapper
 * ({@code com.meldatro.meldatro.DataBinderMapperImpl}) and to the mappers it names in {@code collectDependencies()}.
 * The project's mappers extend this class (3.x style) and override what they know.
 */
public class DataBinderMapper {
    /** Read by ViewDataBinding. */
    public static final int TARGET_MIN_SDK = 14;

    private List<DataBinderMapper> mMappers;

    public DataBinderMapper() {
    }

    private synchronized List<DataBinderMapper> mappers() {
        if (mMappers == null) {
            List<DataBinderMapper> list = new ArrayList<DataBinderMapper>();
            if (getClass() == DataBinderMapper.class) {
                addMapper(list, new com.meldatro.meldatro.DataBinderMapperImpl());
            }
            mMappers = list;
        }
        return mMappers;
    }

    private static void addMapper(List<DataBinderMapper> list, DataBinderMapper mapper) {
        for (DataBinderMapper m : list) {
            if (m.getClass() == mapper.getClass()) {
                return;
            }
        }
        list.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addMapper(list, dependency);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
