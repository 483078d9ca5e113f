package com.torvoza.New;

import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

    @Test
    public void theManifestsApplicationSetsTheSharedContext() {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.context);
    }
}
