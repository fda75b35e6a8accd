/*
 * Builds a dialog with a wide set of Swing components, along with a SwingX search field, a SwingX
 * border and a JDateChooser, inside one FlowLayout panel. The constructor passes the parent and
 * the modal flag to JDialog and then calls initComponents. That method first creates every
 * component, then sets properties and adds each one in order, and finally puts the panel in the
 * centre of the dialog and packs it. The fields hold the components after construction, and
 * lblTitle is the only public one.
 */
package View;

public class ClienteDialog extends javax.swing.JDialog {

    public ClienteDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        popMenu = new javax.swing.JPopupMenu();
        mnuEditar = new javax.swing.JMenuItem();
        contentPane = new javax.swing.JPanel();
        panelHeader = new javax.swing.JPanel();
        lblHeader = new javax.swing.JLabel();
        lblTitle = new javax.swing.JLabel();
        txtNombre = new javax.swing.JTextField();
        txtMonto = new javax.swing.JFormattedTextField();
        txtCodigo = new javax.swing.JFormattedTextField();
        txtBuscar = new org.jdesktop.swingx.JXSearchField();
        tabDatos = new javax.swing.JTabbedPane();
        spnCantidad = new javax.swing.JSpinner();
        cboTipo = new javax.swing.JComboBox<>();
        chkActivo = new javax.swing.JCheckBox();
        rbNatural = new javax.swing.JRadioButton();
        panelResumen = new javax.swing.JPanel();
        tbAcciones = new javax.swing.JToolBar();
        btnGuardar = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        btnCerrar = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        btnEliminar = new javax.swing.JButton();
        txtClave = new javax.swing.JPasswordField();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtObservacion = new javax.swing.JTextArea();
        barAvance = new javax.swing.JProgressBar();
        dcFecha = new com.toedter.calendar.JDateChooser();

        mnuEditar.setText("Editar");
        popMenu.add(mnuEditar);

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // FlowLayout places children left to right in the order they are added and wraps them to
        // the next row when the width runs out, so the order of the add calls below sets the
        // visual order.
        contentPane.setLayout(new java.awt.FlowLayout());

        lblHeader.setText("Clientes");
        panelHeader.add(lblHeader);

        contentPane.add(panelHeader);

        lblTitle.setText("Datos del cliente");
        contentPane.add(lblTitle);
        contentPane.add(txtNombre);
        contentPane.add(txtMonto);

        // A non-focusable field cannot receive keyboard focus, so focus traversal skips txtCodigo.
        txtCodigo.setFocusable(false);
        contentPane.add(txtCodigo);
        contentPane.add(txtBuscar);
        contentPane.add(tabDatos);
        contentPane.add(spnCantidad);

        // DefaultComboBoxModel built from an array selects its first entry, so "Natural" starts
        // selected.
        cboTipo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Natural", "Empresa" }));
        contentPane.add(cboTipo);
        contentPane.add(chkActivo);
        contentPane.add(rbNatural);

        panelResumen.setBorder(new org.jdesktop.swingx.border.IconBorder());
        contentPane.add(panelResumen);

        tbAcciones.setRollover(true);

        // Icons load from absolute classpath paths. getResource returns null when an image is
        // absent, and ImageIcon does not accept a null URL, so the dialog cannot be built without
        // these images.
        btnGuardar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/guardar.png"))); // NOI18N
        btnGuardar.setText("Guardar");
        tbAcciones.add(btnGuardar);
        // Separators between the buttons give the toolbar the order Guardar, separator, Cerrar,
        // separator, Eliminar.
        tbAcciones.add(jSeparator1);

        btnCerrar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/cerrar.png"))); // NOI18N
        btnCerrar.setText("Cerrar");
        tbAcciones.add(btnCerrar);
        tbAcciones.add(jSeparator2);

        btnEliminar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/eliminar.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        tbAcciones.add(btnEliminar);

        contentPane.add(tbAcciones);
        contentPane.add(txtClave);

        // Three rows set the area's preferred height. Because the area sits in a scroll pane,
        // longer text scrolls instead of enlarging the dialog.
        txtObservacion.setRows(3);
        jScrollPane1.setViewportView(txtObservacion);

        contentPane.add(jScrollPane1);
        contentPane.add(barAvance);

        dcFecha.setBackground(new java.awt.Color(255, 255, 255));
        // The pattern shows dates as a two-digit day, a two-digit month and a four-digit year,
        // separated by slashes.
        dcFecha.setDateFormatString("dd/MM/yyyy");
        dcFecha.setOpaque(false);
        contentPane.add(dcFecha);

        // The JDialog content pane uses BorderLayout by default, so CENTER gives the panel all of
        // the dialog's space. pack() must come after every add, because it sizes the dialog from
        // the preferred sizes of the components already added.
        getContentPane().add(contentPane, java.awt.BorderLayout.CENTER);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JProgressBar barAvance;
    private javax.swing.JButton btnCerrar;
    private javax.swing.JButton btnEliminar;
    private javax.swing.JButton btnGuardar;
    private javax.swing.JComboBox<String> cboTipo;
    private javax.swing.JCheckBox chkActivo;
    private javax.swing.JPanel contentPane;
    private com.toedter.calendar.JDateChooser dcFecha;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar.Separator jSeparator1;
    private javax.swing.JToolBar.Separator jSeparator2;
    private javax.swing.JLabel lblHeader;
    public javax.swing.JLabel lblTitle;
    private javax.swing.JMenuItem mnuEditar;
    private javax.swing.JPanel panelHeader;
    private javax.swing.JPanel panelResumen;
    private javax.swing.JPopupMenu popMenu;
    private javax.swing.JRadioButton rbNatural;
    private javax.swing.JSpinner spnCantidad;
    private javax.swing.JTabbedPane tabDatos;
    private javax.swing.JToolBar tbAcciones;
    private org.jdesktop.swingx.JXSearchField txtBuscar;
    private javax.swing.JPasswordField txtClave;
    private javax.swing.JFormattedTextField txtCodigo;
    private javax.swing.JFormattedTextField txtMonto;
    private javax.swing.JTextField txtNombre;
    private javax.swing.JTextArea txtObservacion;
    // End of variables declaration//GEN-END:variables
}
