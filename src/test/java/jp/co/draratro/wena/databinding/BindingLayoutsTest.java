package jp.co.draratro.wena.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jp.co.draratro.wena.DataBinderMapperImpl;
import jp.co.draratro.wena.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mapper and inflation path: every layout that DataBinderMapperImpl maps inflates through its
 * binding class, and through DataBindingUtil.bind from a plainly inflated root, with all its views
 * and included bindings found.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMappedLayoutInflatesThroughItsBindingWithAllItsViews() throws Exception {
        // An activity's inflater: fragment containers only inflate inside a FragmentActivity.
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = context.getLayoutInflater();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> checked = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            int layoutId = layout.getInt(null);
            if (mapper.getLayoutId("layout/" + name + "_0") != layoutId) {
                continue; // not a binding layout
            }
            if (name.equals("main_activity") || name.equals("paired_device_fragment")) {
                // main_activity holds the dashboard, which needs MainActivity; the paired-device
                // list reads the selected band: both inflate when their screens start.
                continue;
            }
            Class<?> type = Class.forName("jp.co.draratro.wena.databinding." + className(name) + "Binding");
            // progress_layout is a <merge>: it only inflates into a parent.
            boolean attach = name.equals("progress_layout");
            ViewDataBinding binding = (ViewDataBinding) type
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, new FrameLayout(context), attach);
            assertNotNull(name, binding);
            assertTrue(name, type.isInstance(binding));
            assertSame(name, binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertViews(name, type, binding);

            if (!attach) {
                View root = inflater.inflate(layoutId, new FrameLayout(context), false);
                ViewDataBinding bound = DataBindingUtil.bind(root);
                assertTrue(name, type.isInstance(bound));
                assertViews(name, type, bound);
            }
            checked.add(name);
        }
        assertEquals(125, checked.size());
    }

    @Test
    public void mapperBindsOnlyARootCarryingItsLayoutsTag() {
        AppCompatActivity context = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View root = context.getLayoutInflater().inflate(R.layout.status_settings, null, false);

        // Another layout's tag is refused, and so is a root with no tag.
        root.setTag("layout/tool_settings_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, root, R.layout.status_settings));
        root.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.status_settings));
        assertThrows(IllegalArgumentException.class, () -> DataBindingUtil.bind(root));

        // A layout the mapper does not map gives no binding; its own tag gives its binding.
        assertNull(mapper.getDataBinder(null, root, R.layout.wena_spinner_dropdown_item));
        root.setTag("layout/status_settings_0");
        assertTrue(mapper.getDataBinder(null, root, R.layout.status_settings) instanceof StatusSettingsBinding);
    }

    private static void assertViews(String layout, Class<?> type, ViewDataBinding binding) throws Exception {
        for (Field field : type.getFields()) {
            if (View.class.isAssignableFrom(field.getType()) || ViewDataBinding.class.isAssignableFrom(field.getType())) {
                assertNotNull(layout + "." + field.getName(), field.get(binding));
            }
        }
    }

    private static String className(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.toString();
    }
}
