/*
 * Caps a directory at 1000 entries: when verify finds more, it deletes the lowest names in sorted
 * order.
 */
package com.talraria.melretor.service.storage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StorageController {

    public final File directory;

    public StorageController(File directory) {
        this.directory = directory;
    }

    public void verify() {
        List<String> fileList = new ArrayList<>();
        // list() returns null when the path is not a readable directory, which leaves the list
        // empty so nothing is deleted.
        String[] files = directory.list();
        if (files != null) {
            fileList.addAll(Arrays.asList(files));
        }

        // Example: 1005 names give fileDifference 5, so the first five sorted names are deleted.
        // Entries that are not regular files are skipped but still use up one of those five.
        if (fileList.size() > 1000) {
            long fileDifference = fileList.size() - 1000;

            Collections.sort(fileList);

            for (int i = 0; i<fileDifference;i++){
                File file = new File(directory.getPath().concat("/" + fileList.get(i)));
                if (file.exists() && file.isFile()) {
                    boolean result = file.delete();
                    if(result) {
                        new StringBuilder().append(file.getName()).append(" deleted");
                    }
                }
            }
        }
    }
}
