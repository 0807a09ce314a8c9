/*
 * Starts a JavaFX window whose whole scene is built from an FXML layout.
 */
package com.example.task8v27window;

import java.io.IOException;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.stage.Stage;

public class HelloApplication extends Application {
    @Override
    public void start(Stage stage) throws IOException {
        // The layout is looked up beside this class in its package, and load throws if it cannot
        // be read.
        FXMLLoader fxmlLoader = new FXMLLoader(HelloApplication.class.getResource("hello-view.fxml"));
        stage.setScene(new Scene(fxmlLoader.load()));
        stage.setTitle("Task 8");
        stage.show();
    }

    public static void main(String[] args) {
        launch();
    }
}
