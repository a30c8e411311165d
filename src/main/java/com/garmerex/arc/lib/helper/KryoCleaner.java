/*
 * Deletes cached Kryo entries for slots, drives, users and teams, in plain and encrypted forms.
 * The listing cleaners ask manager.getFiles for matching files, strip the file suffix to get the
 * entry key, and remove by that key. The other cleaners remove fixed keys directly. performClean
 * and performEncryptedClean each cover all four groups, while removeDrivesAndSlots covers only
 * drives and slots.
 */
package com.garmerex.arc.lib.helper;

import com.garmerex.arc.lib.manager.KryoManager;

import java.io.File;

public class KryoCleaner {

    public static void performClean( KryoManager manager ){
            cleanSlotFiles(manager);
            cleanDriveFiles(manager);
            cleanUserFiles(manager);
            cleanTeamFiles(manager);
    }

    public static void performEncryptedClean( KryoManager manager ){
        cleanEncryptedSlotFiles(manager);
        cleanEncryptedDriveFiles(manager);
        cleanEncryptedUserFiles(manager);
        cleanEncryptedTeamFiles(manager);
    }

    public static void removeDrivesAndSlots( KryoManager manager ){
        cleanDriveFiles(manager);
        cleanSlotFiles(manager);
    }

    private static void cleanSlotFiles( KryoManager manager ){
        // Iterate through filenames searching for locally cached slots.

        File[] files = manager.getFiles("_slot.kryo");
        // For example, "42_slot.kryo" becomes the key "42_slot".
        for (File file : files) {
            manager.remove(file.getName().replaceFirst("\\.kryo", ""));
        }
    }

    public static void cleanUserFiles( KryoManager manager ){
        manager.remove("donationSuggest");
        manager.remove("reward");
        manager.remove("rewards.bin");
        manager.remove("user.bin");
        manager.remove("user_token.bin");
    }

    public static void cleanTeamFiles( KryoManager manager ){
        // Iterate through filenames searching for locally cached teams.

        File[] files = manager.getFiles("team_");
        for (File file : files) {
            String name = file.getName();
            // Only match plain team caches of the form team_<id>.bin.kryo
            if (name.matches("team_\\d+\\" + ".bin" + "\\" + ".kryo")) {
                manager.remove(name.replaceFirst("\\.kryo", ""));
            }
        }
    }

    private static void cleanEncryptedSlotFiles( KryoManager manager ){
        // Iterate through filenames searching for locally cached encrypted slots.

        File[] files = manager.getFiles("_slot_encrypted");
        for (File file : files) {
            // For example, "9_slot_encrypted.kryo" becomes "9_slot", the key that removeEncrypted
            // expects.
            manager.removeEncrypted(file.getName().replaceFirst("_encrypted\\.kryo", ""));
        }
    }

    private static void cleanEncryptedDriveFiles( KryoManager manager ){
        // Iterate through filenames searching for locally cached encrypted drives.

        File[] files = manager.getFiles("_drive_encrypted");
        for (File file : files) {
            // Same stripping as for slots: "3_drive_encrypted.kryo" becomes "3_drive".
            manager.removeEncrypted(file.getName().replaceFirst("_encrypted\\.kryo", ""));
        }
    }

    private static void cleanEncryptedUserFiles( KryoManager manager ){
        manager.removeEncrypted("user.bin");
        manager.removeEncrypted("user_token.bin");
    }

    private static void cleanEncryptedTeamFiles( KryoManager manager ){
        manager.removeEncrypted("user_team.bin");
    }

    private static void cleanDriveFiles( KryoManager manager ){
        // Iterate through filenames searching for locally cached drives.

        File[] files = manager.getFiles("_drive.kryo");
        for (File file : files) {
            // "5_drive.kryo" becomes the key "5_drive".
            manager.remove(file.getName().replaceFirst("\\.kryo", ""));
        }
    }
}
