package com.selrolin.tea.phone;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/**
 * The start command (scripts/start.sh): the app from its launcher against the backend stand-in; it
 * prints what the home screen shows once its data has loaded. Not a test of its own (not run by
 * `mvn test`'s default pattern).
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        Activity main = launch();
        System.out.println("backend stand-in: " + server().baseUrl());
        await("the home page's data", () -> {
            ListView home = main.findViewById(R.id.listView);
            return home != null && home.getAdapter() != null && home.getAdapter().getCount() > 0;
        });
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        for (String text : visibleTexts(main)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
    }
}
