/*
 * Maps layout resources to data-binding classes for five layouts. getDataBinder turns a layout
 * resource id into a small index through layoutIdMap. It then checks the root view's tag against
 * the expected string before building the matching binding. getLayoutId runs the reverse path,
 * from tag string to resource id, through LayoutIds, and convertBrIdToString reads bindable names
 * from BrIdNames. The static tables are filled once at class load and only read afterwards, so a
 * new layout needs an entry in both tables and a case in the switch.
 */
package app.binding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ItemSelectNorberioBindingImpl;
import app.ui.binding.NorberioViewBindingImpl;
import app.ui.binding.NorberioPhotoBindingImpl;
import app.ui.binding.ViewMainNorberioBindingImpl;
import app.ui.binding.ViewMainProteinBindingImpl;

import com.bravimex.bodykeykorea.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the indices 1 to 5 used by the switch.
   * SparseIntArray returns 0 for an absent key, so 0 must never serve as an index.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(5);

  static {
    layoutIdMap.put(R.layout.item_select_norberio, 1);
    layoutIdMap.put(R.layout.view_norberio, 2);
    layoutIdMap.put(R.layout.view_norberio_photo, 3);
    layoutIdMap.put(R.layout.view_main_norberio, 4);
    layoutIdMap.put(R.layout.view_main_protein, 5);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Listing the base adapters mapper lets the merged lookup search that mapper too.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
    // An id not in the table gives 0, skips the block and yields null. For example,
    // R.layout.view_norberio gives 2, and a root tagged "layout/view_norberio_0" then yields a
    // NorberioViewBindingImpl.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here, before the switch, rather than returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // A tag for a different layout, or any suffix other than _0, falls through to an
          // IllegalArgumentException that quotes the received tag.
          if("layout/item_select_norberio_0".equals(tag)) {
            return new ItemSelectNorberioBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_select_norberio is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/view_norberio_0".equals(tag)) {
            return new NorberioViewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_norberio is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/view_norberio_photo_0".equals(tag)) {
            return new NorberioPhotoBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_norberio_photo is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/view_main_norberio_0".equals(tag)) {
            return new ViewMainNorberioBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_main_norberio is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/view_main_protein_0".equals(tag)) {
            return new ViewMainProteinBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_main_protein is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
    // Null or empty input returns null without consulting the table.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only the first view's tag is checked, and there is no switch after it, so even a known id
    // with a tagged first view ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both return 0. For example, "layout/view_main_protein_0" gives
    // R.layout.view_main_protein, while "layout/other_0" gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.idsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 4; id 2 gives "data".
    return BrIdNames.namesById.get(localId);
  }

  public static class LayoutIds {
    /**
     * Keys must match the tag strings compared in getDataBinder character for character, or the
     * two lookups disagree.
     */
    public static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(5);
    static {
      idsByTag.put("layout/item_select_norberio_0", R.layout.item_select_norberio);
      idsByTag.put("layout/view_norberio_0", R.layout.view_norberio);
      idsByTag.put("layout/view_norberio_photo_0", R.layout.view_norberio_photo);
      idsByTag.put("layout/view_main_norberio_0", R.layout.view_main_norberio);
      idsByTag.put("layout/view_main_protein_0", R.layout.view_main_protein);
    }
  }
  public static class BrIdNames {
    public static final SparseArray<String> namesById = new SparseArray<String>(5);
    static {
      namesById.put(0, "_all");
      namesById.put(1, "adapter");
      namesById.put(2, "data");
      namesById.put(3, "seledted");
      namesById.put(4, "unselected");
    }
  }
}
