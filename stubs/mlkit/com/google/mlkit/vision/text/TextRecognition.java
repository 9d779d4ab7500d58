/*
 * Stand-in for ML Kit's com.google.mlkit.vision.text.TextRecognition (its recogniser runs
 * Android-only native code): the client it hands out recognises an image with Debian's
 * tesseract-ocr (`tesseract IMAGE stdout tsv`) and turns tesseract's blocks, lines and words with
 * their boxes into a Text.
 */
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        // The options are ignored here: every client runs tesseract with English only, whatever
        // script the options name, whereas ML Kit picks its model from them.
        return TextRecognition::recognize;
    }

    private static Task<Text> recognize(InputImage image) {
        try {
            // Recognition runs on the caller's thread and returns an already finished Task, unlike
            // ML Kit, whose Task completes later on a background thread.
            return Tasks.forResult(tesseract(image.getBitmapInternal()));
        } catch (IOException | InterruptedException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private static Text tesseract(Bitmap bitmap) throws IOException, InterruptedException {
        File file = File.createTempFile("ocr", ".jpg");
        try {
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "eng", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            // TSV columns: level page_num block_num par_num line_num word_num left top width height conf text
            Map<String, List<Text.Element>> lines = new LinkedHashMap<>();
            Map<String, List<Text.Line>> blocks = new LinkedHashMap<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String row = in.readLine(); row != null; row = in.readLine()) {
                    String[] cell = row.split("\t", -1);
                    if (cell.length < 12 || !cell[0].equals("5") || cell[11].trim().isEmpty()) {
                        continue;
                    }
                    int left = Integer.parseInt(cell[6]), top = Integer.parseInt(cell[7]);
                    Rect box = new Rect(left, top, left + Integer.parseInt(cell[8]), top + Integer.parseInt(cell[9]));
                    String line = cell[2] + "/" + cell[3] + "/" + cell[4];
                    if (!lines.containsKey(line)) {
                        lines.put(line, new ArrayList<>());
                        blocks.computeIfAbsent(cell[2], block -> new ArrayList<>()).add(new Text.Line(lines.get(line)));
                    }
                    lines.get(line).add(new Text.Element(cell[11].trim(), box));
                }
            }
            if (process.waitFor() != 0) {
                throw new IOException("tesseract failed with exit code " + process.exitValue());
            }
            List<Text.TextBlock> textBlocks = new ArrayList<>();
            for (List<Text.Line> block : blocks.values()) {
                textBlocks.add(new Text.TextBlock(block));
            }
            return new Text(textBlocks);
        } finally {
            file.delete();
        }
    }
}
