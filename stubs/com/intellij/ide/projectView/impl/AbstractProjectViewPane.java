// Stand-in for the host's project view pane: a tree of the project that a pane builds, with its selection, the
// data it hands to actions, drag and drop, and selecting an element in it.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  protected JTree myTree;

  protected AbstractProjectViewPane(Project project) {
    myProject = project;
  }

  public abstract String getId();

  public abstract int getWeight();

  public abstract String getTitle();

  public abstract Icon getIcon();

  public abstract JComponent createComponent();

  public abstract SelectInTarget createSelectInTarget();

  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);

  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  public boolean supportsManualOrder() {
    return false;
  }

  public boolean supportsAbbreviatePackageNames() {
    return true;
  }

  public boolean supportsCompactDirectories() {
    return false;
  }

  public boolean supportsFlattenModules() {
    return false;
  }

  protected boolean supportsHideEmptyMiddlePackages() {
    return true;
  }

  public boolean supportsShowExcludedFiles() {
    return false;
  }

  public boolean supportsShowLibraryContents() {
    return true;
  }

  public boolean supportsShowModules() {
    return false;
  }

  protected boolean supportsFoldersAlwaysOnTop() {
    return true;
  }

  protected boolean supportsSortByType() {
    return true;
  }

  protected boolean supportsSortByTime() {
    return true;
  }

  public JTree getTree() {
    return myTree;
  }

  /** The user objects of the selected rows (the rows' nodes, or the objects that tree nodes wrap). */
  public Object[] getSelectedUserObjects() {
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return new Object[0];
    Object[] objects = new Object[paths.length];
    for (int i = 0; i < paths.length; i++) {
      Object last = paths[i].getLastPathComponent();
      objects[i] = last instanceof DefaultMutableTreeNode node ? node.getUserObject() : last;
    }
    return objects;
  }

  public <T extends AbstractTreeNode> List<T> getSelectedNodes(Class<T> type) {
    List<T> nodes = new ArrayList<>();
    for (Object object : getSelectedUserObjects()) {
      if (type.isInstance(object)) nodes.add(type.cast(object));
    }
    return nodes;
  }

  /** The pane's data for actions; the base hands none. */
  public void uiDataSnapshot(DataSink sink) {
  }

  /**
   * Does nothing in this stub, whereas the host's pane installs drag and drop on its tree here.
   */
  protected void enableDnD() {
  }

  @Override
  public void dispose() {
    myTree = null;
  }

  public interface ProjectViewPaneWithAsyncSelect {
    ActionCallback selectCB(Object element, VirtualFile file, boolean requestFocus);
  }
}
