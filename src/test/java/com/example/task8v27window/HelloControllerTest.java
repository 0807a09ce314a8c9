package com.example.task8v27window;

import static org.junit.jupiter.api.Assertions.*;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Callable;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HelloControllerTest {
    private Parent root;

    @BeforeAll
    static void startToolkit() {
        Platform.startup(() -> {});
    }

    static <T> T onFx(Callable<T> job) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(job.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result.get();
    }

    private void setSize(String x, String y) throws Exception {
        root = onFx(() -> root != null ? root : FXMLLoader.load(HelloApplication.class.getResource("hello-view.fxml")));
        onFx(() -> {
            ((TextField) root.lookup("#xTF")).setText(x);
            ((TextField) root.lookup("#yTF")).setText(y);
            ((Button) root.lookup("#setSizeBtn")).fire();
            return null;
        });
    }

    private TextField cell(int row, int column) {
        for (Node n : ((GridPane) root.lookup("#arrPane")).getChildren())
            if (GridPane.getRowIndex(n) == row && GridPane.getColumnIndex(n) == column) return (TextField) n;
        throw new AssertionError("no cell " + row + "," + column);
    }

    @Test
    void startShowsTheView() throws Exception {
        Stage stage = onFx(() -> {
            Stage s = new Stage();
            new HelloApplication().start(s);
            return s;
        });
        assertTrue(stage.isShowing());
        assertNotNull(stage.getScene().lookup("#solveBtn"));
    }

    @Test
    void setSizeDrawsRowsByColumnsAndReplacesTheOldGrid() throws Exception {
        setSize("2", "3");
        GridPane arrPane = (GridPane) root.lookup("#arrPane");
        assertEquals(6, arrPane.getChildren().size());
        assertNotNull(cell(1, 2));
        setSize("3", "1");
        assertEquals(3, arrPane.getChildren().size());
        assertNotNull(cell(2, 0));
    }
}
