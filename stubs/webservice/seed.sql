-- Seed data for stubs/webservice/server.py (stand-in restaurant web service).
CREATE TABLE usuarios (
  gusu_cod  TEXT PRIMARY KEY,
  gusu_pass TEXT NOT NULL,
  gusu_nom  TEXT NOT NULL,
  gusu_suc  TEXT NOT NULL DEFAULT ''
);
INSERT INTO usuarios VALUES ('MESERO', '1234', 'Juan Pérez', '01');
INSERT INTO usuarios VALUES ('SINSUCURSAL', '1234', 'Ana López', '');
INSERT INTO usuarios VALUES ('EXTRAVIADO', '1234', 'Luis Díaz', '99');

CREATE TABLE sucursales (
  gsuc_cod TEXT PRIMARY KEY,
  gsuc_nom TEXT NOT NULL
);
INSERT INTO sucursales VALUES ('01', 'Sucursal Centro');
INSERT INTO sucursales VALUES ('02', 'Sucursal Norte');

CREATE TABLE clasificaciones (
  iclf_cod     TEXT PRIMARY KEY,
  iclf_nom     TEXT NOT NULL,
  iclf_app_inc INTEGER NOT NULL DEFAULT 0
);
INSERT INTO clasificaciones VALUES ('POS', 'Postres', 1);
INSERT INTO clasificaciones VALUES ('BEB', 'Bebidas', 1);
INSERT INTO clasificaciones VALUES ('INT', 'Insumos internos', 0);
INSERT INTO clasificaciones VALUES ('ENT', 'Entradas', 1);

CREATE TABLE articulos (
  iart_cod TEXT PRIMARY KEY,
  iart_nom TEXT NOT NULL,
  iart_clf TEXT NOT NULL
);
INSERT INTO articulos VALUES ('B01', 'Refresco', 'BEB');
INSERT INTO articulos VALUES ('B02', 'Agua natural', 'BEB');
INSERT INTO articulos VALUES ('B03', 'Café', 'BEB');
INSERT INTO articulos VALUES ('E01', 'Sopa del día', 'ENT');
INSERT INTO articulos VALUES ('E02', 'Ensalada', 'ENT');
INSERT INTO articulos VALUES ('P01', 'Flan', 'POS');
INSERT INTO articulos VALUES ('I01', 'Aceite de cocina', 'INT');

CREATE TABLE comandas (
  id       INTEGER PRIMARY KEY AUTOINCREMENT,
  sucursal TEXT NOT NULL,
  mesa     TEXT NOT NULL,
  usuario  TEXT NOT NULL
);

CREATE TABLE comanda_renglones (
  comanda    INTEGER NOT NULL REFERENCES comandas(id),
  renglon    INTEGER NOT NULL,
  articulo   TEXT NOT NULL,
  comentario TEXT NOT NULL DEFAULT '',
  PRIMARY KEY (comanda, renglon)
);
