/*
 * Builds an editable grid of text fields whose size comes from two inputs, and keeps each field's
 * number in a 2D int array. On solve, reports whether all values are distinct and run either
 * strictly up or strictly down along a diagonal zigzag walk. setSizeClick must run before
 * solveClick, because it creates the array that the field listeners fill and the solve handler
 * reads.
 */
package com.example.task8v27window;

import java.net.URL;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

public class HelloController {
    @FXML
    private ResourceBundle resources;

    @FXML
    private URL location;

    @FXML
    private GridPane arrPane;

    @FXML
    private Label resLabel;

    @FXML
    private Button setSizeBtn;

    @FXML
    private Button solveBtn;

    @FXML
    private TextField xTF;

    @FXML
    private TextField yTF;

    /**
     * Values indexed as arr[row][column]. Each size change recreates the array, so every cell
     * holds 0 until its field is typed in.
     */
    private int[][] arr;



    @FXML
    void setSizeClick(ActionEvent event) {
        arrPane.getChildren().clear();

        // xTF gives the row count and yTF the column count; text that is not a number makes
        // parseInt throw NumberFormatException.
        int x = Integer.parseInt(xTF.getText());
        int y = Integer.parseInt(yTF.getText());
        arr = new int[x][y];

        for(int i=0; i < y; i++) {
            for (int j = 0; j < x; j++) {
                TextField tf = new TextField();
                // Effectively final copies, so the listener lambda can capture the loop indices.
                int ii = i,jj =j;
                tf.textProperty().addListener((observable, oldValue, newValue) -> {
                    // A cleared field counts as 0, so the array never keeps the old value.
                    newValue=newValue.isEmpty()?"0":newValue;
                    arr[jj][ii] = Integer.parseInt(newValue);
                });
                // GridPane.add takes the column first, so i is the column and j the row, matching
                // arr[jj][ii] in the listener.
                arrPane.add(tf, i, j);
            }
        }
    }

    @FXML
    void solveClick(ActionEvent event) {
        int[] flatArray = Arrays.stream(arr).flatMapToInt(Arrays::stream).toArray();
        // values that occur more than once
        Object[] duplicates = Arrays.stream(flatArray)
                .boxed()
                .collect(Collectors.groupingBy(i -> i, Collectors.counting()))
                .entrySet().stream()
                .filter(entry -> entry.getValue() > 1)
                .toArray();

        // Any repeated value answers false without walking the grid; a fresh grid of zeros lands
        // here unless it has a single cell.
        if(duplicates.length>0) {
            resLabel.setText("false");
        } else {
            // Width is the row length and height the row count; either direction of strict order
            // gives true.
            resLabel.setText(Boolean.toString(checkLeft(arr, arr[0].length, arr.length) ||
            checkRight(arr, arr[0].length, arr.length)));

        }
    }

    // Walks the array diagonally in a zigzag and checks that the values strictly increase.
    public static boolean checkRight(int[][] arr, int w, int h){
        // x is the column and y the row; (tx, ty) is the previously visited cell that each new
        // cell is compared with.
        int x = 0;
        int y = 0;
        int tx = 0;
        int ty = 0;
        // The walk steps down, goes up-right along a diagonal, steps right, then goes down-left. A
        // 2x2 grid is read as arr[0][0], arr[1][0], arr[0][1], arr[1][1], so {{1,3},{2,4}} passes.
        // A 1x1 grid skips the loop and returns true.
        while (x<w - 1 || y<h-1) {
            if(y < h - 1)
                y++;
            else
                x++;
            if (arr[y][x] <= arr[ty][tx]) return false;
            tx = x; ty = y;
            while (y > 0 && x < w - 1) {
                x++;
                y--;
                if (arr[y][x] <= arr[ty][tx]) return false;
                tx = x; ty = y;
            }
            // In a one-row grid the step right can reach the corner here; without this stop, the
            // next step would push y past the last row and index out of bounds.
            if (x == w - 1 && y == h - 1) break;
            if(x < w - 1)
                x++;
            else
                y++;
            if (arr[y][x] <= arr[ty][tx]) return false;
            tx = x; ty = y;
            while (y < h - 1 && x > 0) {
                x--;
                y++;
                if (arr[y][x] <= arr[ty][tx]) return false;
                tx = x; ty = y;
            }
        }
        return true;
    }

    // Walks the array diagonally in a zigzag and checks that the values strictly decrease.
    public static boolean checkLeft(int[][] arr, int w, int h){
        int x = 0;
        int y = 0;
        int tx = 0;
        int ty = 0;
        while (x<w - 1 || y<h-1) {
            if(y < h - 1)
                y++;
            else
                x++;
            // Same walk as checkRight, but each cell must be smaller than the one before it.
            if (arr[y][x] >= arr[ty][tx]) return false;
            tx = x; ty = y;
            while (y > 0 && x < w - 1) {
                x++;
                y--;
                if (arr[y][x] >= arr[ty][tx]) return false;
                tx = x; ty = y;
            }
            if (x == w - 1 && y == h - 1) break;
            if(x < w - 1)
                x++;
            else
                y++;
            if (arr[y][x] >= arr[ty][tx]) return false;
            tx = x; ty = y;
            while (y < h - 1 && x > 0) {
                x--;
                y++;
                if (arr[y][x] >= arr[ty][tx]) return false;
                tx = x; ty = y;
            }
        }
        return true;
    }

    @FXML
    void initialize() {
        // These checks run only when the JVM enables assertions with -ea.
        assert arrPane != null : "fx:id=\"arrPane\" was not injected: check your FXML file 'hello-view.fxml'.";
        assert resLabel != null : "fx:id=\"resLabel\" was not injected: check your FXML file 'hello-view.fxml'.";
        assert setSizeBtn != null : "fx:id=\"setSizeBtn\" was not injected: check your FXML file 'hello-view.fxml'.";
        assert solveBtn != null : "fx:id=\"solveBtn\" was not injected: check your FXML file 'hello-view.fxml'.";
        assert xTF != null : "fx:id=\"xTF\" was not injected: check your FXML file 'hello-view.fxml'.";
        assert yTF != null : "fx:id=\"yTF\" was not injected: check your FXML file 'hello-view.fxml'.";

    }
}
